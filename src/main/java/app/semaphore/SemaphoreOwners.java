/*
 * Holds a NO_OWNER symbol and builds new J6.d_2 instances, passing false.
 */
package app.semaphore;

import kotlinx.coroutines.internal.Symbol;

import J6.d_2;

public abstract class SemaphoreOwners {
    public static final Symbol noOwner = new Symbol("NO_OWNER");

    public static d_2 create() {
        return new d_2(false);
    }
}
