@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins the R8 name F6.s_2 to kotlinx.coroutines' ScopeCoroutine.
package F6

internal typealias s_2 = kotlinx.coroutines.internal.ScopeCoroutine<Any?>
