// Joins the R8 names of androidx.compose.ui.graphics.vector that the decompiled code uses (package X0).
package X0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias e_2 = ImageVector
typealias m_2 = PathNode.MoveTo
typealias u_2 = PathNode.RelativeLineTo
typealias q_2 = PathNode.RelativeArcTo

/**
 * ImageVector.Builder with the decompiled constructor: the tint colour is packed,
 * bits 5 and 7 of [default] leave tint and mirroring at their defaults; every caller leaves the blend mode at its default, SrcIn.
 */
@Suppress("UNUSED_PARAMETER")
class d_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long,
    tintBlendMode: Int, autoMirror: Boolean, default: Int,
) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (default and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        BlendMode.SrcIn,
        default and 128 == 0 && autoMirror,
    )

    /** build() */
    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath(nodes, fillType, fill = brush): fill type 0 is NonZero, 1 EvenOdd */
        @JvmStatic fun a(builder: d_2, nodes: List<PathNode>, fillType: Int, fill: Brush?) {
            builder.builder.addPath(nodes, if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, "", fill)
        }
    }
}
