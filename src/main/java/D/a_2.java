// Joins the R8 name D.a_2: the I/O executor (a small pool of background threads), one shared instance in v.
package D;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a_2 implements Executor {
    public static volatile a_2 v;

    private final ExecutorService pool = Executors.newFixedThreadPool(2, runnable -> new Thread(runnable, "CameraX-camerax_io"));

    public a_2(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
