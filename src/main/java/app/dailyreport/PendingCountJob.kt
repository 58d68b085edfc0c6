package app.dailyreport

internal suspend fun pendingCountJob(viewModel: DailyReportViewModel2) {
        // The copy is made from the state as it was before the suspending read
        val state = viewModel._uiState.value
        // If readRole throws, 0 is stored as pendingCount.
        val role = runCatching { viewModel.prefs.readRole() }.getOrDefault(0)
        viewModel._uiState.value = state.copy(pendingCount = role)
    }
