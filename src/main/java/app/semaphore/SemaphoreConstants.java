package app.semaphore;

import B3.H_2;

public abstract class SemaphoreConstants {
    /**
     * Computed once at class initialization from this property key, with 100 passed in.
     */
    public static final int maxSpinCycles = F6.a_2.k("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final H_2 permitMarker = new H_2(1, "PERMIT",false);
    public static final H_2 takenMarker = new H_2(1, "TAKEN",false);
    public static final H_2 brokenMarker = new H_2(1, "BROKEN",false);
    public static final H_2 cancelledMarker = new H_2(1, "CANCELLED",false);
    /**
     * Segments size their cell array from this value and f returns it, so the two always agree.
     */
    public static final int segmentSize = F6.a_2.k("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
