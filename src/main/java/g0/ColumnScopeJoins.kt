// Joins the R8 name g0.v, the card scope that the sheet audit card's sections receive.
package g0

typealias v = androidx.compose.foundation.layout.ColumnScope
