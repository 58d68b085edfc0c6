// The work of the R8 outlines kotlin.collections.K_2, typed on Compose's classes: K_2 hands on here through the
// composer's class loader (see K_2).
package app.collections;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class K2Outlines {
    private K2Outlines() {
    }

    public static Object j(int key, Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
        composer.startReplaceableGroup(key);
        return composer.rememberedValue();
    }

    public static Object h(float space, Composer composer, int key, androidx.compose.ui.Alignment.Horizontal alignment, Composer sameComposer) {
        composer.startReplaceableGroup(key);
        return g0.u_2.a(g0.k_2.g(space), alignment, sameComposer);
    }

    public static long A(Modifier modifier, int width, Composer composer, int sp) {
        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, width));
        return T3.u_2.K(sp);
    }

    public static long A(Modifier modifier, float width, Composer composer, int sp) {
        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, width));
        return T3.u_2.K(sp);
    }

    public static long e(Modifier modifier, float height, Composer composer, int sp) {
        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifier, height));
        return T3.u_2.K(sp);
    }

    public static Modifier g(Modifier modifier, float height, Composer composer, Modifier next, float fraction) {
        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifier, height));
        return androidx.compose.foundation.layout.c_2.e(next, fraction);
    }
}
