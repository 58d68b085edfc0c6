/*
 * Extends F6.t_2 with a fixed-size cell array whose length comes from segmentSize, which f also
 * reports, so the two always agree.
 */
package app.semaphore;

import F6.t_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends t_2 {
    public final AtomicReferenceArray cells;

    public SemaphoreSegment(final long id, final SemaphoreSegment prev, final int pointers) {
        super(id, prev, pointers);
        cells = new AtomicReferenceArray(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int f() {
        return SemaphoreConstants.segmentSize;
    }

    // Marks the cell as cancelled and notifies the segment.
    @Override
    public final void g(final int index, final CoroutineContext context) {
        // The marker is stored before h is called, so the cell already holds it when h runs.
        cells.set(index, SemaphoreConstants.cancelledMarker);
        h();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + w + ", hashCode=" + hashCode() + "]";
    }
}
