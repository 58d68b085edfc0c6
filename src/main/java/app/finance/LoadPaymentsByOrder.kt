/*
 * Fetches the payments of one order and, on a successful response, replaces the view model's
 * auditsState with them.
 */
package app.finance

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadPaymentsByOrder(
    val viewModel: FinancePaymentAuditViewModel,
    val orderId: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form that [AuditPaymentEffect] launches. */
    constructor(viewModel: FinancePaymentAuditViewModel, orderId: Int, completion: Continuation<*>?) : this(viewModel, orderId)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val resp = viewModel.auditApi.getPaymentsByOrder(orderId)
            if (resp.isSuccessful) {
                val body = resp.body()
                // A successful response with a null body or null data sets the list to empty
                // instead of keeping the old one.
                viewModel.auditsState.value = body?.data ?: emptyList()
            }
        } catch (e: Exception) {
            // A failed request leaves the current list unchanged.
        }
    }
}
