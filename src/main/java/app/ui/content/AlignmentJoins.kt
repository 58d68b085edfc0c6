// Joins the made-up name app.ui.content.AlignmentCompanion to Compose's Alignment.
package app.ui.content

import androidx.compose.ui.Alignment

object AlignmentCompanion {
    val START: Alignment.Horizontal = Alignment.Start
    val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
}
