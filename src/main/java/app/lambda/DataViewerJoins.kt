// Joins: app.lambda names that the admin data viewer calls, on androidx.compose.runtime.
package app.lambda

typealias State<T> = androidx.compose.runtime.State<T>

/** updateChangedFlags under its R8 name. */
fun ComposerKt.b0(flags: Int): Int = A0.s_2.b0(flags)

/** The effect scope of a DisposableEffect, as SwitchLambda1 kind 2 casts it. */
typealias EffectScope = androidx.compose.runtime.DisposableEffectScope
