package app.materials

import app.theme.AppColors

/** Colours of the material pickers. */
object MaterialColors {
    val optionContainer = AppColors.GrayBg
    val optionContent = AppColors.TextPrimary
    val title = AppColors.TextPrimary
}
