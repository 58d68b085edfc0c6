// Joins the R8 names of androidx.compose.ui.unit that the decompiled code uses (package B1).
package B1

typealias b_2 = androidx.compose.ui.unit.Density
typealias l_2 = androidx.compose.ui.unit.LayoutDirection
