package app.ui.orders

import app.theme.AppColors

/** Colours of the order tags. */
object OrderColors {
    val tagText = AppColors.TextPrimary
}
