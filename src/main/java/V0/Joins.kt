// Joins the R8 name V0.d_2 to androidx.compose.ui.graphics.drawscope.DrawScope.
package V0

typealias d_2 = androidx.compose.ui.graphics.drawscope.DrawScope
