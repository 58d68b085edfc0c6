package app.ui.measure

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Hint colour of the measure photo slots. */
object MeasurePhotoColors {
    val hint = AppColors.TextHint
}
