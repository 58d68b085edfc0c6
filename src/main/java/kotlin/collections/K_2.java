// Joins R8's outlined helpers that the decompiled code calls as kotlin.collections.K_2.
package kotlin.collections;

public final class K_2 {
    private K_2() {
    }

    /** The outlined string concatenation: first + a + second + b. */
    public static String p(int a, int b, String first, String second) {
        return first + a + second + b;
    }
}
