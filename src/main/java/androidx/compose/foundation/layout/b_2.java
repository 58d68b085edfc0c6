// Joins the R8 name androidx.compose.foundation.layout.b_2 to BoxScopeInstance (its field a).
package androidx.compose.foundation.layout;

public final class b_2 {
    private b_2() {
    }

    public static final BoxScope a = BoxScopeInstance.INSTANCE;
}
