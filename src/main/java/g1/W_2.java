// Joins the R8 name g1.W_2 to androidx.compose.ui.layout.LayoutKt.
package g1;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import kotlin.jvm.functions.Function3;

/**
 * rawtypes is suppressed because the returned Function3 carries no type arguments.
 */
@SuppressWarnings("rawtypes")
public final class W_2 {
    private W_2() {
    }

    /** modifierMaterializerOf(modifier) */
    public static Function3 i(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }

    /** findRootCoordinates(coordinates) */
    public static androidx.compose.ui.layout.LayoutCoordinates g(androidx.compose.ui.layout.LayoutCoordinates coordinates) {
        // This walks up the parent coordinates to the topmost, so positions can be compared across
        // the whole hierarchy.
        return androidx.compose.ui.layout.LayoutCoordinatesKt.findRootCoordinates(coordinates);
    }
}
