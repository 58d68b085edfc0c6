// Joins (I8) SizeKt's c_2.q, Modifier.width(dp), as the customer card's tag menu gives its width.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun c_2.q(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
