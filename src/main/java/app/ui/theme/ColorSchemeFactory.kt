/*
 * Supplies default values through invoke, one per kind: 0 builds a ColorScheme of twelve colors, 1
 * returns black, 2 returns ShapeScheme(0), and any other kind returns the IconScheme object. The
 * companion holds one shared instance for each kind.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.ui.color.ColorFactory
import app.ui.shape.ShapeScheme

// Default value factories; kind selects which value is produced.
class ColorSchemeFactory(private val kind: Int) : Function0<Any?> {
    companion object {
        val lightScheme = ColorSchemeFactory(0)
        val typographyScheme = ColorSchemeFactory(1)
        val shapeScheme = ColorSchemeFactory(2)
        val iconScheme = ColorSchemeFactory(3)
    }
    override fun invoke(): Any? = when(kind) {
        0 -> ColorScheme(
            ColorFactory.of(0xFF6200EE),
            ColorFactory.of(0xFF3700B3),
            ColorFactory.of(0xFF03DAC6),
            ColorFactory.of(0xFF018786),
            Color.White,
            Color.White,
            ColorFactory.of(0xFFB00020),
            Color.White,
            Color.Black,
            Color.Black,
            Color.Black,
            Color.White
        )
        // typographyScheme yields only a color, black.
        1 -> Color.Black
        2 -> ShapeScheme(0)
        else -> IconScheme
    }
}
