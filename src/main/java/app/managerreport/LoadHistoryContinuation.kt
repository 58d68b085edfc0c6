/*
 * Runs one load of the month's report history for a MonthlyReportViewModel. It first marks the
 * view model's state as loading and clears any old error, then asks the api for that month's
 * history. It then writes back either the report list or an error message, each time copying the
 * current state so that other fields stay as they are.
 */
package app.managerreport

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class LoadHistoryContinuation(
    private val viewModel: MonthlyReportViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val _state = viewModel._state
        _state.value = _state.value.copy(loading = true, error = null)
        try {
            val month = _state.value.month.toString()
            val resp = viewModel.api.myHistory(month)
            val data = resp.body()?.data
            // Success needs both an OK response and a non-null data body; a null list inside the
            // data becomes an empty list.
            if (resp.isSuccessful && data != null) {
                _state.value = _state.value.copy(
                    loading = false,
                    list = data.list ?: emptyList()
                )
            } else {
                _state.value = _state.value.copy(loading = false, error = resp.body()?.message ?: "加载失败")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ManagerReport", "history error", e)
            _state.value = _state.value.copy(loading = false, error = "网络错误，请稍后重试")
        }
    }
}
