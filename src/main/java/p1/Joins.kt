// Joins the R8 name p1.B_2 to androidx.compose.ui.text.TextStyle.
package p1

typealias B_2 = androidx.compose.ui.text.TextStyle
