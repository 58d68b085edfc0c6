// Joins the obfuscated name of kotlinx.coroutines' Segment for the copied semaphore code.
package F6;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;

public abstract class t_2<S extends Segment<S>> extends Segment<S> {
    /** The segment id. */
    public final long w;

    public t_2(long id, S prev, int pointers) {
        super(id, prev, pointers);
        w = id;
    }

    /** The number of slots. */
    public abstract int f();

    /** Cancellation of the waiter in the given slot. */
    public abstract void g(int index, CoroutineContext context);

    /** onSlotCleaned. */
    public final void h() {
        onSlotCleaned();
    }

    @Override
    public final int getNumberOfSlots() {
        return f();
    }

    @Override
    public final void onCancellation(int index, Throwable cause, CoroutineContext context) {
        g(index, context);
    }
}
