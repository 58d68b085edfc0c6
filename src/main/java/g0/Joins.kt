// Joins the R8 names of androidx.compose.foundation.layout that the decompiled code uses (package g0).
package g0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The receiver of a Row's content. The extension below appends that scope's weight to the given
 * modifier. The weight must be above zero, or Compose's weight throws. With fill true, the child
 * takes all of its share. With fill false, it may be smaller.
 */
typealias e0_2 = RowScope

/** RowScope.weight */
fun e0_2.a(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }

/** Arrangement */
object k_2 {
    /**
     * Start and End follow the layout direction, so in right-to-left layouts they swap sides.
     */
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    /**
     * These four suit both Row and Column, unlike the one-axis values above.
     */
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val h: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround

    /** Arrangement.spacedBy(space.dp) */
    @JvmStatic
    fun g(space: Number): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.toFloat().dp)
}
