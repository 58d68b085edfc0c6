// Joins the made-up name app.ui.extras.UiExtras (Modifier.border, its width in dp), as the pool card
// (app/ui/sales/PoolCardItem.kt) calls it.
package app.ui.extras

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object UiExtras {
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
}
