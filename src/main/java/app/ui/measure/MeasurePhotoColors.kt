package app.ui.measure

import app.theme.AppColors

/** Hint colour of the measure photo slots. */
object MeasurePhotoColors {
    val hint = AppColors.TextHint
}
