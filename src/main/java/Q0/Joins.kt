// Joins the R8 name Q0.j_2: the graphics-layer block of Modifier.shadow (elevation, shape, clip, ambient and spot colours).
package Q0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape

class j_2(
    private val elevation: Float,
    private val shape: Shape,
    private val clip: Boolean,
    private val ambientColor: Long,
    private val spotColor: Long
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        with(scope) {
            shadowElevation = elevation * density
            this.shape = this@j_2.shape
            this.clip = this@j_2.clip
            ambientShadowColor = Color(ambientColor.toULong())
            spotShadowColor = Color(spotColor.toULong())
        }
    }
}
