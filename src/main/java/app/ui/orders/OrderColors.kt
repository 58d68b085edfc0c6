package app.ui.orders

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Colours of the order tags. */
object OrderColors {
    val tagText = AppColors.TextPrimary
}
