// Joins the R8 name A0.g1_2 (a PathBuilder, merged with other classes under one constructor argument) to Compose's PathBuilder.
package A0

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

@Suppress("UNUSED_PARAMETER")
class g1_2(kind: Int) {
    /**
     * Every method below appends one node to this builder, so the order of calls is the order the
     * path is drawn, and c returns all the nodes added so far.
     */
    private val path = PathBuilder()

    /** The nodes built so far */
    val c: List<PathNode> get() = path.nodes

    fun j() { path.close() }
    fun l(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
    /**
     * In the relative form each offset counts from where the previous node ended. For example,
     * from (10, 10) an end offset of (5, 0) ends the curve at (15, 10).
     */
    fun m(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun r(x: Float) { path.horizontalLineTo(x) }
    fun s(dx: Float) { path.horizontalLineToRelative(dx) }
    fun t(x: Float, y: Float) { path.lineTo(x, y) }
    fun u(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun v(x: Float, y: Float) { path.moveTo(x, y) }
    fun w(dx: Float, dy: Float) { path.moveToRelative(dx, dy) }
    /**
     * The first control point is not passed in: it is the mirror of the previous curve's second
     * control point about the current point.
     */
    fun x(x1: Float, y1: Float, x2: Float, y2: Float) { path.reflectiveCurveTo(x1, y1, x2, y2) }
    fun y(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun A(y: Float) { path.verticalLineTo(y) }
    fun B(dy: Float) { path.verticalLineToRelative(dy) }
}
