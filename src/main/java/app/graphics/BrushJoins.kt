// Joins of the names that app/brush/BrushStyle.kt (ui-text's BrushStyle) calls: Compose's Brush and ShaderBrush,
// and the unset colour that a brush style reports as its own.
package app.graphics

import androidx.compose.ui.graphics.Color

typealias Fill = androidx.compose.ui.graphics.Brush

typealias ShaderFill = androidx.compose.ui.graphics.ShaderBrush

object ColorDefaults {
    /** Color.Unspecified, packed. */
    val UNSET: Long = Color.Unspecified.value.toLong()
}
