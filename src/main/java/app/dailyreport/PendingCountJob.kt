package app.dailyreport

internal suspend fun pendingCountJob(viewModel: DailyReportViewModel2) {
        // If the read throws, or no user is stored, 0 is stored as the current user id.
        val role = runCatching { viewModel.prefs.getCurrentUserId() ?: 0 }.getOrDefault(0)
        // The copy is made from the state as it is after the suspending read (today's load runs meanwhile)
        val state = viewModel._uiState.value
        viewModel._uiState.value = state.copy(currentUserId = role)
    }
