// Joins the R8 name A1.h to androidx.compose.ui.text.style.ResolvedTextDirection.
package A1

typealias h = androidx.compose.ui.text.style.ResolvedTextDirection
