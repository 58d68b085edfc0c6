/*
 * Claims one customer through the API, reports the result through callback(success, message), then
 * removes that customer from the shown list. The work runs in three try blocks in order: the
 * request, which also marks the id in selectedIds and reloads the quota; the success callback with
 * a 400 ms pause; and the local list update. Each failure reports callback(false, ...), and the
 * first two blocks stop the run when they fail. The id stays in selectedIds during the pause and
 * is removed together with the row.
 */
package app.customer.overview

import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.CustomerDto
import kotlinx.coroutines.delay
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class CustomerClaimCoroutine(private val viewModel: PublicSeaViewModel, private val customerId: Int, private val callback: (Boolean, String) -> Unit) {

    suspend operator fun invoke() {
        try {

            val resp =
                viewModel.api.claimCustomer(customerId)

            if (!resp.isSuccessful) {

                val msg =
                    android.support.v4.media.session.b_2.n(resp.errorBody())

                // A blank error message is replaced by fallback text that carries the HTTP status
                // code.
                callback(
                    false,
                    msg.ifBlank { "认领失败(${resp.code()})" })

                return

            }

            viewModel.selectedIds.value = viewModel.selectedIds.value + customerId

            viewModel.loadMyQuota()

        } catch (e: Exception) {

            callback(false, e.message ?: "网络错误")

            return

        }

        try {

            callback(true, "认领成功")

            // NonCancellable keeps cancellation of the caller from cutting the 400 ms pause short.
            withContext(NonCancellable) { delay(400L) }

        } catch (e: Exception) {

            callback(false, e.message ?: "网络错误")

            return

        }

        try {

            // If uiState does not hold a success, the list counts as empty, so uiState becomes an
            // empty success.
            val currentList =
                ((viewModel.uiState.value as? SuccessResult<*>)?.data as List<CustomerDto>?)
                    ?: emptyList()

            val updatedList =
                currentList.filter { it.id != customerId }

            viewModel.uiState.value = SuccessResult(updatedList)

            // For example, claiming 7 from [5, 7, 9] leaves [5, 9] and lowers the total from 10 to
            // 9, while a total of 0 stays 0.
            viewModel.totalCount.value =
                (viewModel.totalCount.value - 1).coerceAtLeast(0)

            viewModel.selectedIds.value = viewModel.selectedIds.value - customerId

        } catch (e: Exception) {

            callback(false, e.message ?: "网络错误")

        }

    }

}
