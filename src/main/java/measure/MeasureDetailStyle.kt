package measure

import app.theme.AppColors

/** Corner radius (dp) and accent colour of the measure detail cards. */
object MeasureDetailStyle {
    const val cornerRadius = 8f
    val accent = AppColors.Primary
}
