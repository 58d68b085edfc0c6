// Joins the R8 name k6.x_2 (kotlin's TuplesKt) for Java callers.
package k6;

import kotlin.Pair;

public final class x_2 {
    private x_2() {
    }

    /** a to b */
    public static <A, B> Pair<A, B> to(A first, B second) {
        return new Pair<>(first, second);
    }
}
