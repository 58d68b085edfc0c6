// Joins the R8 name N0.o_2 to androidx.compose.ui.Modifier.Node.
package N0

typealias o_2 = androidx.compose.ui.Modifier.Node
