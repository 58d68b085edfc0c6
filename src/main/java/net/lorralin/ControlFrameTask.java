/*
 * Task constructed with its name and true. Its a method passes streamId, errorCode and true to
 * t0.L on the given s_2 and hands any IOException to the stream's f method instead of throwing; it
 * always returns -1L.
 */
package net.lorralin;

import java.io.IOException;

import R6.s_2;

public final class ControlFrameTask extends N6.a_2 {
    public final s_2 stream;
    public final int streamId;
    public final int errorCode;

    public ControlFrameTask(String name, s_2 stream, int streamId, int errorCode) {
        super(name, true);
        this.stream = stream;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final long a() {
        try {
            stream.t0.L(streamId, errorCode, true);
        } catch (IOException e) {
            stream.f(e);
        }
        return -1L;
    }
}
