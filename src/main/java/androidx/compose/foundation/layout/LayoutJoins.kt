// Public forms of foundation layout helpers that the decompiled code imports by their real names (the library keeps them internal).
@file:JvmName("LayoutJoinsKt")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
    g0.u_2.a(verticalArrangement, horizontalAlignment, composer)

fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
    g0.d0_2.a(horizontalArrangement, verticalAlignment, composer)

fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
    g0.q_2.c(alignment, propagateMinConstraints, composer)

/** The weight modifier of a row or column child */
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = b_2.weight(weight, fill)
