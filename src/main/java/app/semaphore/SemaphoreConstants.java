/*
 * Holds shared tuning ints and named Symbol markers; segmentSize sets the length of every
 * SemaphoreSegment cell array, and cancelledMarker is written into cancelled cells.
 */
package app.semaphore;

import kotlinx.coroutines.internal.Symbol;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles = F6.a_2.k("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final Symbol permitMarker = new Symbol("PERMIT");
    public static final Symbol takenMarker = new Symbol("TAKEN");
    public static final Symbol brokenMarker = new Symbol("BROKEN");
    public static final Symbol cancelledMarker = new Symbol("CANCELLED");
    public static final int segmentSize = F6.a_2.k("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
