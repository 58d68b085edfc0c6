/*
 * k wraps a timeout as a SocketTimeoutException with the message timeout. l cancels the connection
 * and may queue a ping. throwIfTimedOut throws that exception whenever j reports that the timeout
 * fired.
 */
package net.lorralin;

import java.io.IOException;
import java.net.SocketTimeoutException;

import R6.A_2;
import R6.b_2;
import R6.s_2;

import strings.StringHelper;

/**
 * On timeout, cancels the stream and schedules a ping on its connection.
 */
public final class PingTimeout extends Z6.f_2 {
    public final A_2 connection;

    public PingTimeout(A_2 connection) {
        this.connection = connection;
    }

    @Override
    public final IOException k(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The cause is attached only when given; throwIfTimedOut passes null, so its exception has
        // no cause.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override
    public final void l() {
        connection.e(b_2.CANCEL);

        s_2 stream = connection.b;
        synchronized (stream) {
            long acknowledged = stream.k0;
            long sent = stream.j0;
            // When k0 is below j0, an earlier ping is still pending and no new one is queued. For
            // example, j0 3 and k0 2 return early, while 3 and 3 raise j0 to 4.
            if (acknowledged < sent) {
                return;
            }
            stream.j0 = sent + 1L;
            // Deadline one second from now.
            stream.l0 = System.nanoTime() + 1000000000;
        }
        N6.c_2 queue = stream.Z;
        String name = StringHelper.concat(new StringBuilder(), stream.x, " ping");
        queue.c(new N6.b_2(2, name, stream), 0L);
    }

    public final void throwIfTimedOut() {
        try {
            if (j()) {
                throw k(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
