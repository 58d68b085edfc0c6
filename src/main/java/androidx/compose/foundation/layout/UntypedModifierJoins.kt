// Joins: c_2.g on the modifier that the outline kotlin.collections.K_2.g returns untyped (the account page's button).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun c_2.g(modifier: Any, height: Number): Modifier = g(modifier as Modifier, height)
