package app.finance

import kotlinx.coroutines.CoroutineScope

/** 通过 ReviewOrdersFetch 把数据加载到 sheetListState。 */
class RefreshStateCoroutine(private val viewModel: FinanceViewModel2) {

    /**
     * sheetListState is read when this is called and passed to loadPaymentList together with a
     * fetcher bound to the same view model.
     */
    suspend operator fun invoke(state: CoroutineScope) {
        val current = viewModel.sheetListState
        viewModel.loadPaymentList(current, ReviewOrdersFetch(viewModel))
    }
}
