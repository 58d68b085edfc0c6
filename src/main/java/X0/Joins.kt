// Joins the R8 name X0.e_2 to androidx.compose.ui.graphics.vector.ImageVector.
package X0

typealias e_2 = androidx.compose.ui.graphics.vector.ImageVector
