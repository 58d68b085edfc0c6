// Joins the R8 name D.f_2: the direct executor (runs each task on the calling thread), one shared instance in w.
package D;

import java.util.concurrent.Executor;

public final class f_2 implements Executor {
    public static volatile f_2 w;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
