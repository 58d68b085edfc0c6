// Joins: the names the worker lists' builder, the first commit's LazyListBuilder, reads.
package app.aftersale.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The rows' key and content-type selectors under the names LazyListBuilder reads them by: IdExtractor.kt's values. */
@Suppress("UNCHECKED_CAST")
internal object IdExtractor {
    val installTaskIdSelector: ((Any?) -> Any?)? get() = installTaskId as (Any?) -> Any?
    val discardSelectorB: (Any?) -> Any? get() = app.aftersale.ui.discardSelectorB
    val afterSaleTicketIdSelector: ((Any?) -> Any?)? get() = afterSaleTicketId as (Any?) -> Any?
    val discardSelectorC: (Any?) -> Any? get() = app.aftersale.ui.discardSelectorC
}

/**
 * The lists' footers under the name LazyListBuilder reads them by: the worker task page's holder TaskDetailLambdas (out:
 * its other slots are MainScreenLambda's, in no file) wraps them as lambdaSpacerItem and lambdaDefaultSpacerItem, the
 * first commit's ActionButtons spacers (24 high).
 */
internal object NotificationState {
    val installListFooter: @Composable LazyItemScope.() -> Unit = { ActionButtons.spacerItem(this, currentComposer, 0) }
    val afterSaleListFooter: @Composable LazyItemScope.() -> Unit = { ActionButtons.defaultSpacerItem(this, currentComposer, 0) }
}

/** items(count, key, contentType, itemContent) with the row content as the rows' class (TaskListItemContent). */
internal fun LazyListScope.items(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: Function4<Any?, Any?, Any?, Any?, Any?>) =
    items(count, key?.let { selector -> { index: Int -> selector(index)!! } }, contentType) { index -> itemContent(this, index, currentComposer, 0) }
