package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// Compose's vector icons under the names PresetContentLambda builds them with.
typealias IconPainter = ImageVector

object IconVectors {
    val defaultPathNodes: List<PathNode> = emptyList()
}

/** ImageVector.Builder with its arguments as PresetContentLambda passes them (name, size in dp, viewport; the rest left at the builder's defaults). */
class ImageVectorBuilder(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    @Suppress("UNUSED_PARAMETER") tint: Long, @Suppress("UNUSED_PARAMETER") blendMode: Int, autoMirror: Boolean, @Suppress("UNUSED_PARAMETER") default: Int,
) {
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        fun addPath(target: ImageVectorBuilder, nodes: List<PathNode>, fillType: Int, fill: Brush) {
            target.builder.addPath(nodes, if (fillType == 1) androidx.compose.ui.graphics.PathFillType.EvenOdd else androidx.compose.ui.graphics.PathFillType.NonZero, fill = fill)
        }
    }
}
