// Joins (area 7): app.lambda names that the admin data viewer calls, on androidx.compose.runtime.
package app.lambda

typealias State<T> = androidx.compose.runtime.State<T>

/** updateChangedFlags under its R8 name. */
fun ComposerKt.b0(flags: Int): Int = A0.s_2.b0(flags)
