// Joins SizeKt's c_2.q, Modifier.width(dp), as the customer card's tag menu gives its width.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun c_2.q(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/** PaddingKt's a_2.n as the follow-up rows give it: start, top and end in dp; [default] marks the bottom, left at 0.dp. */
@Suppress("UNUSED_PARAMETER")
fun a_2.n(modifier: Modifier, start: Number, top: Number, end: Number, default: Int): Modifier =
    modifier.padding(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, 0.dp)
