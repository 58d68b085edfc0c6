// Joins the R8 name S0.d_2 to androidx.compose.ui.geometry.Rect.
package S0

typealias d_2 = androidx.compose.ui.geometry.Rect
