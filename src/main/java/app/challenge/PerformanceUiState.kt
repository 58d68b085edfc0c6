package app.challenge

import app.camera.OptionalValue

/**
 * toast holds one message; saveTarget sets it on success, HTTP failure and exception.
 */
data class PerformanceUiState(
    val period: Period,
    val statsScope: StatsScope,
    val selectedSalesUserId: Int,
    val isTeamStats: Boolean,
    val stats: OptionalValue<JsonObject>,
    val targetAmount: Double,
    val leaderboard: OptionalValue<JsonArray>,
    // PK 配对列表
    val pkList: OptionalValue<List<PkPairJson>>,
    val history: List<PerformanceSnapshotJson>,
    val isRefreshing: Boolean,
    val toast: String?
)
