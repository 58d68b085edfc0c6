package app.measure;

import java.io.File;

/**
 * Holds a file with the scope given at construction; neither changes afterwards.
 */
public final class FileHolder {
    public final A6.g_2 scope;
    public final File file;

    public FileHolder(A6.h cancellableContinuationImpl, File file) {
        this.scope = cancellableContinuationImpl;
        this.file = file;
    }
}
