// Joins the made-up name app.ui.draw.ClipModifiers (Modifier.clip), as the pool card (app/ui/sales/PoolCardItem.kt) calls it.
package app.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object ClipModifiers {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
