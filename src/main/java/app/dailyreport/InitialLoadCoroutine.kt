package app.dailyreport

import kotlinx.coroutines.CoroutineScope

/** The team report's first load besides today's reports: who is viewing, so that only their own comments offer delete. */
internal class InitialLoadCoroutine(private val vm: DailyReportViewModel2) {
    suspend fun run(coroutineScope: CoroutineScope) {
        val userId = vm.prefs.getCurrentUserId() ?: 0
        vm._uiState.value = vm._uiState.value.copy(currentUserId = userId)
    }
}
