// Joins a_2.q as the pool card (app/ui/sales/PoolCardItem.kt) calls it: the card fills the width (its comment: fill,
// clip, border, background, click, then padding).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun a_2.q(modifier: Modifier): Modifier = modifier.fillMaxWidth()
