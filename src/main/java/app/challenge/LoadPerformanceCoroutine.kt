/*
 * Sets up the performance screen from stored preferences, switching to team scope for listed
 * tenants before starting the monthly team report and loading sales users.
 */
package app.challenge

import androidx.lifecycle.viewModelScope
import app.stage.delay.CoroutineLauncher

internal suspend fun PerformanceViewModel.loadPerformance() {
        currentUserId = userPreferences.getCurrentUserId() ?: 0
        tenantIdFlow.value = userPreferences.readTenantId() ?: ""
        // A missing tenant becomes an empty string, so it only matches if the list contains one.
        TeamScopeTenants.ids.contains(tenantIdFlow.value).let { isStageA ->
            if (isStageA) {
                _uiState.value = _uiState.value.copy(statsScope = StatsScope.TEAM)
            }
        }
        CoroutineLauncher.launch(viewModelScope, null, 0, TeamDailyReportState(this, Period.MONTH, false, null), 3)
        loadSalesUsers()
    }
