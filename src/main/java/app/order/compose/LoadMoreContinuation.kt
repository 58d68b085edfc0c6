package app.order.compose

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block that MemberCheckAction launches in the view model's scope: the order list's next page. */
class LoadMoreContinuation(
    private val viewModel: OrderListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.loadMoreOrders()
        return Unit
    }
}
