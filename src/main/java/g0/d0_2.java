// Joins the R8 name g0.d0_2 to androidx.compose.foundation.layout.RowKt.rowMeasurePolicy.
package g0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * A static bridge for Java callers that build a Row's measure policy. It holds no state and cannot
 * be instantiated.
 */
public final class d0_2 {
    private d0_2() {
    }

    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer) {
        // This must run during composition with the current composer. The trailing 0 passes no
        // change flags.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, 0);
    }
}
