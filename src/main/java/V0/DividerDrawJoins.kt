// Joins the forms in which app.profile.NavigationActions kind 0 (a bottom divider) calls DrawScope: a Float width in dp, a Color.
package V0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** dp to px, of a Float */
fun DrawScope.B(dp: Float): Float = dp.dp.toPx()

/** drawLine(color, start, end, strokeWidth) of a Color, as [v0] of a packed one */
fun DrawScope.Companion.v0(scope: DrawScope, color: Color, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) =
    v0(scope, color.value.toLong(), start, end, strokeWidth, cap, mask)
