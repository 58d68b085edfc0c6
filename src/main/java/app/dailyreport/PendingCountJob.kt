package app.dailyreport

internal suspend fun pendingCountJob(viewModel: DailyReportViewModel2) {
        // The copy is made from the state as it was before the suspending read
        val state = viewModel._uiState.value
        // If the read throws, or no user is stored, 0 is stored as the current user id.
        val role = runCatching { viewModel.prefs.getCurrentUserId() ?: 0 }.getOrDefault(0)
        viewModel._uiState.value = state.copy(currentUserId = role)
    }
