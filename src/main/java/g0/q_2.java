// Joins the R8 name g0.q_2 to androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy.
package g0;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class q_2 {
    private q_2() {
    }

    /**
     * This must run during composition with the current composer. propagateMinConstraints hands
     * the Box's minimum size on to its children.
     */
    public static MeasurePolicy c(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0);
    }
}
