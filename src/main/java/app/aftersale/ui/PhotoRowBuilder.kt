/*
 * Adds one lazy list item per photo URL, and each item is drawn by a PhotoItemContent that shares
 * this builder's ids and state. Variant 0 tags content types with 4 and any other value with 15;
 * apart from that, the two branches are the same.
 */
package app.aftersale.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.actions.DailyCountChartLambda

class PhotoRowBuilder(
    val photoUrls: List<String>,
    val ids: ArrayList<Any?>,
    val state: MutableState<Any?>,
    val variant: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        when (variant) {
            0 -> {
                val content = PhotoItemContent(photoUrls, ids, state)
                // With key null, each item is keyed by its position. Because count is
                // photoUrls.size, ids must be at least as long.
                p1.items(
                    count = photoUrls.size,
                    key = null,
                    contentType = DailyCountChartLambda(4, photoUrls),
                ) { index -> content(this, index) }
            }
            else -> {
                val content = PhotoItemContent(photoUrls, ids, state)
                p1.items(
                    count = photoUrls.size,
                    key = null,
                    contentType = DailyCountChartLambda(15, photoUrls),
                ) { index -> content(this, index) }
            }
        }
    }
}
