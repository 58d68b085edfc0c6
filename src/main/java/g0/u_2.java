// Joins the R8 name g0.u_2 to androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy.
package g0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * A static bridge for Java callers that build a Column's measure policy. It holds no state and
 * cannot be instantiated.
 */
public final class u_2 {
    private u_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer) {
        // This must run during composition with the current composer. The trailing 0 passes no
        // change flags.
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
    }
}
