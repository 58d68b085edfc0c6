package app.measure;

import androidx.media3.transformer.Composition;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;
import java.io.File;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Holds a file with the scope given at construction; neither changes afterwards.
 * As the transcoder's listener it resumes the scope with the file when the export completes, or with null (and no file) when it fails.
 */
public final class FileHolder implements Transformer.Listener {
    public final CancellableContinuation<Object> scope;
    public final File file;

    public FileHolder(CancellableContinuation<Object> cancellableContinuationImpl, File file) {
        this.scope = cancellableContinuationImpl;
        this.file = file;
    }

    @Override
    public void onCompleted(Composition composition, ExportResult exportResult) {
        if (scope.isActive()) scope.resumeWith(file);
    }

    @Override
    public void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        file.delete();
        if (scope.isActive()) scope.resumeWith(null);
    }
}
