// Joins the R8 name G1.m_2: the completer's cancellation future (completed when the adapter's future is cancelled), an androidx.concurrent ResolvableFuture.
package G1;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class m_2 extends AbstractResolvableFuture<Void> {
    /** Marks the adapter's future cancelled. */
    public boolean fire() {
        return set(null);
    }
}
