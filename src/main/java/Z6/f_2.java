// Joins the obfuscated name of okio's AsyncTimeout (timedOut() is l()) for the copied OkHttp code.
package Z6;

public class f_2 extends okio.AsyncTimeout {
    @Override
    protected void timedOut() {
        l();
    }

    public void l() {
    }
}
