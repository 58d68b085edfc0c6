// Joins the made-up vector names of app.ui.vector (IconPainter, ImageVectorBuilder, IconVectors) to Compose's ImageVector.
package app.ui.vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias IconPainter = ImageVector

object IconVectors {
    /** The empty path data (the default of a path's nodes). */
    @JvmField val emptyPath: List<PathNode> = emptyList()
}

/** ImageVector.Builder in its decompiled form: mask bit 32 means the default tint, bit 64 the default blend mode. */
class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int
) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        BlendMode.SrcIn, autoMirror
    )

    fun build(): ImageVector = builder.build()

    companion object {
        /** addPath(nodes, fillType (1 = even-odd), fill) */
        @JvmStatic fun addPath(builder: ImageVectorBuilder, nodes: List<PathNode>, fillType: Int, fill: Brush?) {
            builder.builder.addPath(nodes, if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, fill = fill)
        }
    }
}
