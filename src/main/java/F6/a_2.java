// Joins the obfuscated name of kotlinx.coroutines' systemProp for the copied semaphore code.
package F6;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class a_2 {
    private a_2() {
    }

    /** systemProp(name, default, min, max); mask bits 4 and 8 mean the default min (1) and max. */
    public static int k(String name, int defaultValue, int min, int max, int mask) {
        return SystemPropsKt.systemProp(name, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }
}
