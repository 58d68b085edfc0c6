// Joins (I10): the names ClearStateCoroutine and RefreshStateCoroutine (and the other challenge coroutines) use for PerformanceViewModel's state.
package app.challenge

import app.camera.OptionalValue
import kotlinx.coroutines.flow.MutableStateFlow

/** The view model's state flow as the extension coroutines name it (the class keeps its own private). */
internal val PerformanceViewModel._uiState: MutableStateFlow<PerformanceUiState> get() = uiState

/** The ranking is the state's leaderboard. */
fun PerformanceUiState.copy(rankingData: OptionalValue<List<LeaderboardEntry>>): PerformanceUiState =
    copy(leaderboard = rankingData)
