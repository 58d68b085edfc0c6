// Joins the R8 name X0.G_2 that FormLabelContent reads: its a is the vector's empty path.
package X0

import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathNode

object G_2 {
    val a: List<PathNode> = EmptyPath
}
