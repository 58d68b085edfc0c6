package app.semaphore;

import B3.H_2;

import J6.d_2;

public abstract class SemaphoreOwners {
    /**
     * One shared marker instance labelled NO_OWNER.
     */
    public static final H_2 noOwner = new H_2(1, "NO_OWNER",false);

    /**
     * Each call returns a new d_2 built with false.
     */
    public static d_2 create() {
        return new d_2(false);
    }
}
