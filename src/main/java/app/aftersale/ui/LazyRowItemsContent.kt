/*
 * Fills a LazyRow with one entry per element of items. There are no keys, so entries are tracked
 * by position. Kind 0 pairs DailyCountChartLambda with 3 and item variant 0, and any other kind
 * uses 5 and variant 1. Each entry is drawn by DeletablePhotoItem with the list, the selection
 * state and the view model.
 */
package app.aftersale.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.actions.DailyCountChartLambda
import kotlin.jvm.internal.Lambda

class LazyRowItemsContent(
    val items: State<List<Any?>>,
    val selectedState: MutableState<Boolean>,
    val callbacks: AfterSaleViewModel,
    val kind: Int
) : Lambda<Unit>(1),
    Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyListScope) {
        // One snapshot of items serves the count, the content type and the item content, so all
        // three agree on size within a pass.
        val value = items.value
        p1.items(
            count = value.size,
            key = null,
            contentType = when {
                kind == 0 -> DailyCountChartLambda(
                    3,
                    value
                )

                else -> DailyCountChartLambda(
                    5,
                    value
                )
            },
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                DeletablePhotoItem(value, selectedState, callbacks, if (kind == 0) 0 else 1)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
