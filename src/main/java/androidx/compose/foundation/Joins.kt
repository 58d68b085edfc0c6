// Joins the R8 outline bucket androidx.compose.foundation.a_2 (clickable, background) to androidx.compose.foundation.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    /** Modifier.clickable(enabled, onClick); bit 1 of [default] leaves enabled at true */
    @JvmStatic fun e(modifier: Modifier, enabled: Boolean, onClick: Function0<*>, default: Int): Modifier =
        modifier.clickable(enabled = default and 1 != 0 || enabled) { onClick() }

    /** Modifier.background(color, shape); the colour is packed */
    @JvmStatic fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}
