// Joins the obfuscated name of kotlinx.coroutines' MutexImpl for the copied semaphore code.
package J6;

public class d_2 extends kotlinx.coroutines.sync.MutexImpl {
    public d_2(boolean locked) {
        super(locked);
    }
}
