package graphics

import androidx.compose.ui.graphics.Color

/** Plain colours used by drawings. */
object GraphicsColors {
    val White = Color.White
}
