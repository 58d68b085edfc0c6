package graphics

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Plain colours used by drawings. */
object GraphicsColors {
    val White = AppColors.Surface
}
