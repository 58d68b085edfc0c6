// Joins the R8 name D.i_2 (an R8 outline bucket) to androidx.compose.foundation.layout.SpacerKt.Spacer.
package D;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class i_2 {
    /** The shared main-thread executor (see SheetUiHelpers.mainThreadExecutor). */
    public static volatile d_2 a;

    private i_2() {
    }

    /** Spacer(modifier) */
    public static void i(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
