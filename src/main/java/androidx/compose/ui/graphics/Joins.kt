// Joins the R8 name androidx.compose.ui.graphics.a_2 (a = Modifier.graphicsLayer(block)) to Compose UI graphics.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    fun a(modifier: Modifier, block: GraphicsLayerScope.() -> Unit): Modifier = modifier.graphicsLayer(block)
}
