// Joins the R8 name androidx.compose.foundation.layout.b_2 to BoxScopeInstance (its field a), and builds LayoutWeightElement for Kotlin.
package androidx.compose.foundation.layout;

public final class b_2 {
    private b_2() {
    }

    public static final BoxScope a = BoxScopeInstance.INSTANCE;

    /** The weight modifier of a row or column child */
    public static androidx.compose.ui.Modifier weight(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }
}
