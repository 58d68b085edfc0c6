/*
 * Holds one immutable snapshot of the performance screen, which the view model replaces through
 * copy so each field change produces a new state.
 */
package app.challenge

import app.camera.OptionalValue
import com.brisatra.app.data.remote.api.MyStatsDto

data class PerformanceUiState(
    val period: Period,
    val statsScope: StatsScope,
    val selectedSalesUserId: Int,
    val isTeamStats: Boolean,
    val stats: OptionalValue<MyStatsDto>,
    val targetAmount: Double,
    val leaderboard: OptionalValue<List<LeaderboardEntry>>,
    // PK 配对列表
    val pkList: OptionalValue<List<PkEntry>>,
    val history: List<HistoryRecord>,
    val isRefreshing: Boolean,
    val toast: String?
)
