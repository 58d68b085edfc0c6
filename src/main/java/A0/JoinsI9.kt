// Joins (I9): the R8 name of Compose's int state, read by the gallery's save action, and its value.
package A0

typealias j0_2 = androidx.compose.runtime.MutableIntState

fun j0_2.j(): Int = intValue
