package app.finance

import kotlinx.coroutines.CoroutineScope

/** 通过 ReviewOrdersFetch 把数据加载到 orderListState。 */
class RefreshStateCoroutine(private val viewModel: FinanceViewModel2) {

    /**
     * orderListState is read when this is called and passed to loadPaymentList together with a
     * fetcher bound to the same view model.
     */
    suspend operator fun invoke(state: CoroutineScope) {
        val current = viewModel.orderListState
        viewModel.loadPaymentList(current) { ReviewOrdersFetch(viewModel)() }
    }
}
