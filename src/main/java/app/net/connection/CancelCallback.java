/*
 * Wraps an OkHttp RealCall so that calling l() cancels it; the call is fixed at construction.
 */
package app.net.connection;

public final class CancelCallback extends Z6.f_2 {
    public final okhttp3.internal.connection.RealCall call;

    public CancelCallback(okhttp3.internal.connection.RealCall call) {
        this.call = call;
    }

    @Override
    public void l() {
        call.cancel();
    }
}
