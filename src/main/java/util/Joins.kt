// The path helpers that the icons of app/ui/callanalysis/ComposeScreens.kt call (util.startPath and its kin, in no file).
package util

import androidx.compose.ui.graphics.vector.PathBuilder

/** A path that starts at (x, y) and goes straight to (toX, toY). */
fun startPath(x: Float, y: Float, toX: Float, toY: Float): PathBuilder = PathBuilder().moveTo(x, y).lineTo(toX, toY)

/** A path that starts at (x, y). */
fun startPathAt(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

/** A new subpath at (x, y): dx across, then dy down. */
fun addSubpath(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float): PathBuilder =
    builder.moveTo(x, y).horizontalLineToRelative(dx).verticalLineToRelative(dy)

/** The path's last two points, then closed. */
fun finishPath(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder =
    builder.lineTo(x1, y1).lineTo(x2, y2).close()
