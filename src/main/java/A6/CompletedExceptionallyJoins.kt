@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins the R8 name A6.r_2 to kotlinx.coroutines' CompletedExceptionally.
package A6

internal typealias r_2 = kotlinx.coroutines.CompletedExceptionally
