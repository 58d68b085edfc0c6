package app.ui.styles

import app.theme.AppColors

/** Accent colour and spacing (dp) of the photo capture row. */
object CaptureStyles {
    val accentColor = AppColors.Primary
    const val spacing = 8f
}
