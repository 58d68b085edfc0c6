/*
 * Task constructed with its name and true. Its a method passes streamId and windowIncrement to
 * t0.O on the given s_2 and hands any IOException to the stream's f method instead of throwing; it
 * always returns -1L.
 */
package net.lorralin;

import java.io.IOException;

import R6.s_2;

public final class WindowUpdateTask extends N6.a_2 {
    public final s_2 stream;
    public final int streamId;
    public final long windowIncrement;

    public WindowUpdateTask(String name, s_2 stream, int streamId, long windowIncrement) {
        super(name, true);
        this.stream = stream;
        this.streamId = streamId;
        this.windowIncrement = windowIncrement;
    }

    @Override
    public final long a() {
        try {
            stream.t0.O(streamId, windowIncrement);
        } catch (IOException e) {
            stream.f(e);
        }
        return -1L;
    }
}
