/*
 * Reloads the leaderboard for the current period only when both flags are true. Otherwise it
 * returns without calling the view model.
 */
package app.challenge

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshHistory(
    viewModel: PerformanceViewModel,
    isCurrentUser: MutableState<Boolean>,
    isSignOffEnabled: MutableState<Boolean>,
    saveMembers: MutableState<PerformanceUiState>
) {
    if (!isCurrentUser.value || !isSignOffEnabled.value) return

    viewModel.loadLeaderboard(saveMembers.value.period)
}
