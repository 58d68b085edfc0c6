// Joins the R8 outline bucket kotlin.collections.K_2 (string concatenation, Compose group and spacer outlines) to the library calls.
package kotlin.collections;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class K_2 {
    private K_2() {
    }

    /** The outlined string concatenation: first + a + second + b. */
    public static String p(int a, int b, String first, String second) {
        return first + a + second + b;
    }

    /** Ends the current group (a node's when isNode), opens the replaceable group key and returns its remembered value. */
    public static Object j(int key, Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
        composer.startReplaceableGroup(key);
        return composer.rememberedValue();
    }

    /** Spacer(modifier.width(width.dp)), then the packed size sp of the text that follows it. */
    public static long A(Modifier modifier, int width, Composer composer, int sp) {
        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, width));
        return T3.u_2.K(sp);
    }

    /** Spacer(modifier.height(height.dp)), then the packed size sp of the text that follows it. */
    public static long e(Modifier modifier, float height, Composer composer, int sp) {
        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifier, height));
        return T3.u_2.K(sp);
    }
    /** Spacer(modifier.height(height.dp)), then next.fillMaxWidth(fraction) for the layout that follows it. */
    public static Modifier g(Modifier modifier, float height, Composer composer, Modifier next, float fraction) {
        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifier, height));
        return androidx.compose.foundation.layout.c_2.e(next, fraction);
    }
}
