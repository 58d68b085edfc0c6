// Joins the R8 name D.h: the high-priority executor (one thread at maximum priority), one shared instance in w.
package D;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class h implements Executor {
    public static volatile h w;

    private final ExecutorService pool = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "CameraX-camerax_high_priority");
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    });

    public h(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
