package service

import app.theme.AppColors

/** Muted colour of the service rows. */
object ServiceColors {
    val muted = AppColors.TextMuted
}
