// Joins the R8 name app.ui.community.B0_2 to material3's LocalColorScheme (its field a).
package app.ui.community;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class B0_2 {
    private B0_2() {
    }

    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();
}
