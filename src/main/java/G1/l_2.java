// Joins the R8 name G1.l_2: CallbackToFutureAdapter's SafeFuture; v is the future the completer resolves (h = setException).
package G1;

import androidx.concurrent.futures.AbstractResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * All of the future's state lives in v. This wrapper only forwards each call to it and adds the
 * cancellation hook that reaches completer.c.
 */
public final class l_2 implements ListenableFuture<Object> {
    public final Delegate v = new Delegate();
    private final i_2 completer;

    public l_2(i_2 completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = v.cancel(mayInterruptIfRunning);
        // Fires c only when this call really cancelled v. A second cancel, or one after v has
        // completed, returns false, and a null c means no cancellation future is attached.
        if (cancelled && completer.c != null) {
            completer.c.fire();
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return v.isCancelled();
    }

    @Override
    public boolean isDone() {
        return v.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return v.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return v.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        v.addListener(listener, executor);
    }

    public static final class Delegate extends AbstractResolvableFuture<Object> {
        /**
         * Exposes the protected setException so the completer can fail v. It returns false when v
         * is already done, and the first result then stays in place.
         */
        public boolean h(Throwable failure) {
            return setException(failure);
        }
    }
}
