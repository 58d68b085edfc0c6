// The order list's actions, moved out of the R8 merges that hold them (app/finance/ActionCallback.kt kind 22,
// app/ui/sales/DispatchingLambda.kt kinds 22-24; both merges stay out of the build, pom.xml says why): their kinds call
// these, and so does the order list (app/kpi/KpiActions.kt).
package app.order.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.order.ui.OrderFilterItem
import app.ui.community.ClipboardWriter
import com.brisatra.app.data.remote.api.SalesUserDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** ActionCallback kind 22: a status tab. */
fun selectReportStatus(viewModel: OrderListViewModel, filter: OrderFilterItem) {
    // Picking the filter that is already active does not trigger a reload.
    if (viewModel.reportStatus.value != filter) {
        viewModel.reportStatus.value = filter
        viewModel.loadOrders()
    }
}

/** DispatchingLambda kind 22: a scope in the scope sheet [firstCapture]. */
fun selectScope(firstCapture: MutableState<Boolean>, state: OrderListViewModel, scope: SalesRoleOption) {
    state.scopeState.value = scope
    // The member filter is cleared before loading, so non-member scopes do not query
    // with a leftover member id. Both lists and stats reload on every scope change,
    // including MEMBER.
    if (scope != SalesRoleOption.MEMBER) state.memberIdState.value = null
    state.loadOrders()
    state.loadOrderStats()
    // As with the customer view mode, only MEMBER keeps the sheet open.
    if (scope != SalesRoleOption.MEMBER) firstCapture.value = false
}

/** DispatchingLambda kind 23: a member in the scope sheet [firstCapture]. */
fun selectMember(firstCapture: MutableState<Boolean>, state: OrderListViewModel, user: SalesUserDto) {
    val userId = user.id
    state.memberIdState.value = userId
    state.loadOrders()
    state.loadOrderStats()
    firstCapture.value = false
}

/** DispatchingLambda kind 24: refresh, told in the page's snackbar. */
fun refreshOrders(firstCapture: CoroutineScope, vm: OrderListViewModel, thirdCapture: ClipboardWriter) {
    firstCapture.launch(
        block = OrderRefreshSuspend(thirdCapture)
    )
    // Reloading uses the view model's scope, so it is cancelled with the view model
    // rather than with the caller's scope.
    vm.viewModelScope.launch(block = RefreshOrdersContinuation(vm))
}

/** The refresh's notice in the order list's snackbar, as kind 24 launches it in the page's scope. */
class OrderRefreshSuspend(private val snackbar: ClipboardWriter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbar.showSnackbar("正在刷新…")
    }
}

/** The refresh itself in the view model's scope: the first page and the stats again (OrderListViewModel.refreshOrders). */
class RefreshOrdersContinuation(private val vm: OrderListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.refreshOrders()
    }
}
