package option

import app.theme.AppColors

/** Selected and unselected colours of option rows. */
object OptionColors {
    val selected = AppColors.Primary
    val unselected = AppColors.TextSecondary
}
