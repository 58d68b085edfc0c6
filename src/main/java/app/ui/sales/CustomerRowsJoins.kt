// Joins of the names that the customer list's rows (CustomerLazyListBuilder) call, in the forms it calls them.
package app.ui.sales

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.nav.NavigationController
import com.brisatra.app.data.local.entity.CustomerEntity

/**
 * A customer row's tap: ActionCallbacks (out, README) by the names the builder gives its arguments ([type] the kind,
 * [callbacksNumber] the view model, [afterOptionsList] the customer, [savedResult] the navigator, [callback] whether the list
 * selects); the list's kind 0 runs its body, moved to CustomerRowTap.kt.
 */
@Suppress("UNUSED_PARAMETER")
internal fun ActionCallbacks(
    type: Int,
    callbacksNumber: CustomerListViewModel,
    afterOptionsList: CustomerEntity,
    savedResult: NavigationController,
    callback: Boolean,
): () -> Unit = { customerRowTap(callbacksNumber, afterOptionsList, savedResult, callback) }

/** A tap while selecting (toggleSelection) and a long press (selectCustomer) select or unselect the customer. */
fun CustomerListViewModel.toggleSelection(id: Int) = toggleSelectedId(id)

fun CustomerListViewModel.selectCustomer(id: Int) = toggleSelectedId(id)

/** The rows' key and type selectors, which the builder names without their holder, CustomerIdSelector's companion. */
internal val customerIdKey: (Any?) -> Any? get() = CustomerIdSelector.customerIdKey

internal val noneSelectorFour: (Any?) -> Any? get() = CustomerIdSelector.noneSelectorFour

/** The selection holds the ids as the list's text (CustomerListContent's selectedIds): a customer's id is among them as its text. */
internal fun Set<String>.contains(id: Int): Boolean = id.toString() in this

/** items(count, key, contentType, itemContent) with the key and the type as the builders' selectors (ListItemSelector). */
internal fun LazyListScope.items(
    count: Int,
    key: ((Any?) -> Any?)?,
    contentType: (Any?) -> Any?,
    itemContent: @Composable LazyItemScope.(Int) -> Unit,
) = items(count, key?.let { selector -> { index: Int -> selector(index)!! } }, { index: Int -> contentType(index) }, itemContent)

/** item(content) with the content alone. */
internal fun LazyListScope.item(content: @Composable LazyItemScope.() -> Unit) = item(null, null, content)

/**
 * The list's trailing items that ComposableSingletons.java (out, pom.xml) holds: ActionButtonContent2 kinds 2, 3 and 4 (the
 * next page's loading, 已加载全部, room below the floating buttons).
 */
object ComposableSingletons {
    val composableLambda14: @Composable LazyItemScope.() -> Unit = { ActionButtonContent2.loadingItem(this, null, null) }
    val composableLambda15: @Composable LazyItemScope.() -> Unit = { ActionButtonContent2.loadedAllItem(this, null, null) }
    val composableLambda16: @Composable LazyItemScope.() -> Unit = { ActionButtonContent2.spacerItem(this, null, null) }
}

/** A customer's appointment figures, which the rows take keyed by the customer's id; no file fills or reads them. */
class AppointmentStats
