package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Selected and unselected colours of the segmented tabs. */
object SegmentColors {
    val selected = AppColors.Primary
    val unselected = AppColors.TextSecondary
}
