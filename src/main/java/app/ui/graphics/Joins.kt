// Joins the made-up name app.ui.graphics.GraphicsKt (the rectangle shape), as the pool card (app/ui/sales/PoolCardItem.kt) reads it.
package app.ui.graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object GraphicsKt {
    val rectangleShape: Shape = RectangleShape
}
