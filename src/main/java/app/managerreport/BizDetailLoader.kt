/*
 * Fetches one business item's detail through viewModel.api and publishes each stage into the
 * shared state: a loading entry first, then the loaded items and sum, or a cleared detail with an
 * error message.
 */
package app.managerreport

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/** 加载某项业务的明细；失败时清空明细并提示错误。 */
internal class BizDetailLoader(
    private val viewModel: ManagerReportStateHolder,
    private val bizId: String,
    private val bizType: Int
) {
    suspend fun load() {
        val state = viewModel.mutableState
        // Set before the request so the drill-down shows this bizId as loading while the call
        // runs.
        state.value = state.value.copy(
            detail = BizDrillUi(bizId, loading = true)
        )
        try {
            val r = viewModel.api.bizDetail(bizType, bizId)
            val d = r.body()?.data
            // Success needs both an HTTP success and a non-null data body; a null items list
            // becomes an empty list.
            if (r.isSuccessful && d != null) {
                state.value = state.value.copy(
                    detail = BizDrillUi(
                        bizId = bizId,
                        loading = false,
                        items = d.items ?: emptyList(),
                        sumAmount = d.sum_amount
                    )
                )
            } else {
                state.value = state.value.copy(
                    detail = null,
                    error = r.body()?.message ?: "加载明细失败"
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into a network error by the
            // generic catch below.
            throw e
        } catch (e: Exception) {
            Log.e("ManagerReport", "bizDetail error", e)
            state.value = state.value.copy(
                detail = null,
                error = "网络错误，请稍后重试"
            )
        }
    }
}
