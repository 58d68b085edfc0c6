// Joins the R8 name F6.e_2 (kotlinx.coroutines' scope of a context) to kotlinx.coroutines.CoroutineScope.
package F6

typealias e_2 = kotlinx.coroutines.CoroutineScope
