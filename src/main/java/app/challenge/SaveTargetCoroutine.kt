/*
 * Saves a sales target through the API and reports the result as a toast, raising a saving flag
 * for the whole call. On success it reloads the targets and then runs the callback.
 */
package app.challenge

import com.brisatra.app.data.remote.api.UpsertTargetBody

internal suspend fun PerformanceViewModel.saveTarget(
        salesUserId: Int,
        period: Period,
        amount: Double,
        onSaved: () -> Unit
    ) {
        savingState.value = true
        try {
            val perform = performanceApi.upsertTarget(UpsertTargetBody(salesUserId, period.value, amount))
            if (!perform.isSuccessful) {
                _uiState.value = _uiState.value.copy(toast = "保存失败：${perform.message()}")
                // Returning here still runs the finally block, so the saving flag is cleared and
                // onSaved is skipped.
                return
            }
            _uiState.value = _uiState.value.copy(toast = "目标已保存")
            // The single-target reload runs only when the saved target belongs to the current
            // user.
            if (salesUserId == currentUserId) {
                loadTarget(period)
            }
            loadTargets(period)
            onSaved()
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(toast = "网络错误：${e.message}")
        } finally {
            savingState.value = false
        }
    }
