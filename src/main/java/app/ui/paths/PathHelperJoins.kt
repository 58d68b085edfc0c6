// Joins the made-up path helpers of app.ui.paths (as ButtonLambda's icon builds them) to Compose's PathBuilder.
package app.ui.paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** A PathBuilder under the decompiled member names: c the nodes, m curveToRelative, t lineTo, u lineToRelative, s horizontalLineToRelative. */
class PathSteps(@JvmField val builder: PathBuilder) {
    val c: List<PathNode> get() = builder.nodes
    fun m(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun t(x: Float, y: Float) { builder.lineTo(x, y) }
    fun u(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun s(dx: Float) { builder.horizontalLineToRelative(dx) }
}

/** A path that starts at (x1, y1) with a line to (x2, y2). */
fun pathMoveTo(x1: Float, y1: Float, x2: Float, y2: Float): PathSteps = PathSteps(PathBuilder().moveTo(x1, y1).lineTo(x2, y2))

/** Closes the current subpath and starts the next with a line from (x1, y1) to (x2, y2). */
fun pathMoveLineTo(path: PathSteps, x1: Float, y1: Float, x2: Float, y2: Float) {
    path.builder.close().moveTo(x1, y1).lineTo(x2, y2)
}

/** Lines to (x1, y1) and (x2, y2), then closes the subpath. */
fun endPath(path: PathSteps, x1: Float, y1: Float, x2: Float, y2: Float) {
    path.builder.lineTo(x1, y1).lineTo(x2, y2).close()
}
