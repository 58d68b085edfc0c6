package app.net.connection;

public final class CancelCallback extends Z6.f_2 {
    public final ManagerReportViewModel call;

    public CancelCallback(ManagerReportViewModel call) {
        this.call = call;
    }

    @Override
    public void l() {
        call.cancel();
    }
}
