// Joins the R8 name k6.s_2 to kotlin.ResultKt.
package k6;

public final class s_2 {
    private s_2() {
    }

    /** Rethrows the exception of a failed Result that a coroutine is resumed with. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
