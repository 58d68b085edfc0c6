// Joins the R8 name A6.B_2 to kotlinx.coroutines.CoroutineScope.
package A6

typealias B_2 = kotlinx.coroutines.CoroutineScope
