package option

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Selected and unselected colours of option rows. */
object OptionColors {
    val selected = AppColors.Primary
    val unselected = AppColors.TextSecondary
}
