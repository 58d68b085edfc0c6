/*
 * Builds the rows of a lazy list for one customer's detail screen: a fixed run of header rows,
 * then rows chosen by the selected tab. Each row wraps a separate content object, built from the
 * constructor's state holders and invoked at once inside its item block. The same sharedState
 * instance goes to several sections, so a change made through one of them is visible to the
 * others. Which rows appear depends on customer.latest_order_id and selectedTab.value at the
 * moment invoke runs.
 */
package app.customer.form

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.FollowUpDto
import kotlin.jvm.internal.Lambda

class CustomerDetailListBuilder(
    private val customer: CustomerDto,
    private val viewModel: CustomerFollowUpViewModel,
    private val context: Context,
    private val navController: C3.G_2,
    private val customerId: Int,
    private val infoState: MutableState<*>,
    private val sectionState: MutableState<*>,
    private val sharedState: MutableState<*>,
    private val orderFilterState: MutableState<*>,
    private val orderFilterSelection: MutableState<*>,
    private val contentState: MutableState<*>,
    private val contentOptionState: MutableState<*>,
    private val contentSelectionState: MutableState<*>,
    private val contentDialogState: MutableState<*>,
    private val launcher: c.g_2,
    private val contentResultState: MutableState<*>,
    private val selectedTab: MutableState<UiMode>,
    private val followUps: MutableState<List<FollowUpDto>>,
    private val followUpItemState: MutableState<*>,
    private val salesState: MutableState<*>,
    private val ordersQueryState: MutableState<*>,
    private val ordersFilterState: MutableState<*>,
    private val ordersSortState: MutableState<*>,
    private val ordersPageState: MutableState<*>,
    private val ordersLoadingState: MutableState<*>,
    private val ordersSelectionState: MutableState<*>,
    private val ordersDialogState: MutableState<*>,
    private val crmState: MutableState<*>
) : Lambda<Unit>(1), (LazyListScope) -> Unit {

    /**
     * Rows are added in display order, so moving a call here moves that section on screen.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item { CustomerInfoItem(customerId, infoState, sectionState, sharedState, navController, context, customer, viewModel)() }
        lazyListScope.item { PageSectionLambda(viewModel, customer, sectionState, sharedState)() }
        lazyListScope.item { CustomerDetailTopBar(context, customer, navController, customerId, sharedState)() }
        lazyListScope.item { OrderFilterContent(orderFilterState, navController, context, orderFilterSelection)() }
        // Copying the field into a local val lets the null check below smart-cast it to a non-null
        // id.
        val latestOrderId = customer.latest_order_id
        // With no latest order this row is left out, and every later row moves up one position.
        if (latestOrderId != null) {
            lazyListScope.item { OrderStateHolder(latestOrderId, navController)() }
        }
        lazyListScope.item { ContentLambda(contentState, contentOptionState, contentSelectionState, contentDialogState, launcher, context, contentResultState)() }
        lazyListScope.item { FeedbackButtonContent(selectedTab)() }

        // The tab is read only when invoke runs; any mode not listed falls to the else branch and
        // adds no tab rows.
        when (selectedTab.value) {
            UiMode.FOLLOW_UPS -> {
                // An empty list still yields one placeholder row rather than none.
                if (followUps.value.isEmpty()) {
                    lazyListScope.item { EmptyFollowUpsItem(navController, customerId)() }
                } else {
                    // The list is read once so the row count and the rows come from the same
                    // snapshot.
                    val followUpsList = followUps.value
                    // Keys must be unique within the list, so two follow-ups with the same id
                    // would break it; keys also let rows keep their state when the list is
                    // reordered.
                    lazyListScope.items(followUpsList, key = { it.id }) { followUp ->
                        SalesListItemRenderer(followUp, customer, viewModel, followUpItemState)()
                    }
                }
            }
            UiMode.SALES -> {
                lazyListScope.item { ScreenSectionLambda(salesState, navController)() }
            }
            UiMode.ORDERS -> {
                lazyListScope.item {
                    OrdersTabContent(
                        ordersQueryState, ordersFilterState, ordersSortState, salesState, ordersPageState,
                        ordersLoadingState, sharedState, ordersSelectionState, ordersDialogState, viewModel, customer
                    )()
                }
            }
            UiMode.CRM -> {
                lazyListScope.item { TicketScreenContent(crmState, sharedState)() }
            }
            else -> {}
        }
    }
}
