package F5

import app.theme.AppColors

/** Colours of the reject dialog: reason chips and the confirm button. */
object RejectColors {
    val chipBorder = AppColors.Border
    val chipDefault = AppColors.GrayBg
    val chipSelected = AppColors.PrimaryContainer
    val confirm = AppColors.Danger
    val hint = AppColors.TextHint
}
