package service

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Muted colour of the service rows. */
object ServiceColors {
    val muted = AppColors.TextMuted
}
