// Joins the path steps that OrderActionContent's Filled.Call icon takes beside PathSteps' own: r horizontalLineTo,
// l curveTo, B verticalLineToRelative, j close.
package app.ui.paths

fun PathSteps.r(x: Float) { builder.horizontalLineTo(x) }

fun PathSteps.l(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { builder.curveTo(x1, y1, x2, y2, x3, y3) }

fun PathSteps.B(dy: Float) { builder.verticalLineToRelative(dy) }

fun PathSteps.j() { builder.close() }
