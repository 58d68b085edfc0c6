// Joins the made-up app.ui.helpers.BarChartComposables (the icons the dial pad's title bar reads) to the theme's icons.
package app.ui.helpers

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.callanalysis.NavIcons

object BarChartComposables {
    fun backIcon(): ImageVector = NavIcons.backIcon()
}
