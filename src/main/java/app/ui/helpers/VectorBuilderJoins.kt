// Joins the made-up vector names of app.ui.helpers, as OrderActionContent builds its Filled.Call icon: the same
// ImageVector.Builder joins as app.ui.vector, its members under their R8 names (a the empty path and addPath, b build).
package app.ui.helpers

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode

typealias ImageVectorBuilder = app.ui.vector.ImageVectorBuilder
typealias IconVectors = app.ui.vector.IconVectors

val IconVectors.a: List<PathNode> get() = emptyPath

fun app.ui.vector.ImageVectorBuilder.Companion.a(builder: ImageVectorBuilder, nodes: List<PathNode>, fillType: Int, fill: Brush?) = ImageVectorBuilder.addPath(builder, nodes, fillType, fill)

fun ImageVectorBuilder.b(): ImageVector = build()
