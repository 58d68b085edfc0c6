package tab

import app.theme.AppColors

/** Selected and unselected colours of tabs. */
object TabColors {
    val selected = AppColors.Primary
    val unselected = AppColors.TextSecondary
}
