// Joins the R8 names T0.J_2 (Shape) and T0.w_2 (a = the default shadow colour, packed) to Compose UI graphics.
package T0

import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape

typealias J_2 = Shape

object w_2 {
    @JvmField val a: Long = DefaultShadowColor.value.toLong()
}
