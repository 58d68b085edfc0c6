/*
 * Forwards each call to a wrapped A6.h object while recording an owner on a J6.d_2 instance held
 * as semaphore. The two resume paths, p and q, both ignore the caller's onCancellation and pass a
 * SemaphoreCancelHandler built from the semaphore and this wrapper instead. Both also write owner
 * into the semaphore through the d_2.h_2 field updater. Every other method passes straight
 * through.
 */
package app.semaphore;

import A6.E0_2;
import A6.x_2;

import B3.H_2;

import F6.t_2;

import J6.d_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.util2.Q_2;

import kotlin.coroutines.CoroutineContext;

import s6.l_2;

/**
 * Wraps a cancellable continuation and records the owner on the lock
 * when the continuation is resumed.
 */
public final class SemaphoreCancellableContinuation implements A6.g_2, E0_2 {
    public final Object owner;
    public final d_2 semaphore;
    public final A6.h continuation;

    public SemaphoreCancellableContinuation(d_2 semaphore, A6.h continuation, Object owner) {
        this.semaphore = semaphore;
        this.continuation = continuation;
        this.owner = owner;
    }

    @Override
    public final CoroutineContext getContext() {
        return continuation.y;
    }

    @Override
    public final void a(final t_2 segment, final int index) {
        continuation.a(segment, index);
    }

    @Override
    public final void h(final x_2 handler, final Object value) {
        // value must be a Q_2; any other type throws ClassCastException before the wrapped object
        // is reached.
        Q_2 unit = (Q_2) value;
        continuation.h(handler, unit);
    }

    @Override
    public final boolean b() {
        return continuation.b();
    }

    @Override
    public final boolean g(final Throwable cause) {
        return continuation.g(cause);
    }

    @Override
    public final H_2 p(Object value, final l_2 onCancellation) {
        Q_2 unit = (Q_2) value;
        d_2 semaphore = this.semaphore;
        final H_2 result = continuation.p(unit, new SemaphoreCancelHandler(semaphore, this, 1));
        // p records owner only when the wrapped call returns non-null, so a null result leaves the
        // semaphore's owner unchanged.
        if (result != null) {
            d_2.h_2.set(semaphore, owner);
        }
        return result;
    }

    @Override
    public final void q(final Object value, final l_2 onCancellation) {
        Q_2 unit = (Q_2) value;
        AtomicReferenceFieldUpdater ownerUpdater = d_2.h_2;
        Object owner = this.owner;
        d_2 semaphore = this.semaphore;
        // Unlike p, q writes owner unconditionally and before resuming, and it passes 0 where p
        // passes 1 to SemaphoreCancelHandler.
        ownerUpdater.set(semaphore, owner);
        continuation.q(unit, new SemaphoreCancelHandler(semaphore, this, 0));
    }

    @Override
    public final void resumeWith(final Object result) {
        continuation.resumeWith(result);
    }

    @Override
    public final void o(final Object waiterEpilogue) {
        continuation.o(waiterEpilogue);
    }
}
