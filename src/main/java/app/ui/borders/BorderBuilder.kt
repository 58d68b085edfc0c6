// Joins the made-up name app.ui.borders.BorderBuilder (the AI hub's row cards, app.ai.analysis.ReportItemContent) to
// Compose's BorderStroke.
package app.ui.borders

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object BorderBuilder {
    /** BorderStroke([width] dp, [color]). */
    fun stroke(width: Int, color: Color): BorderStroke = BorderStroke(width.dp, color)
}
