package app.dashboard2

import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs the view model's leaderboard fetch.
internal class SuspendStepTwoLambda(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until fetchLeaderboard returns, running in the coroutine that invoked it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchLeaderboard()
    }
}
