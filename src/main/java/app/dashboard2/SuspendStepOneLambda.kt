package app.dashboard2

import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs the view model's call-stats fetch.
internal class SuspendStepOneLambda(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until fetchCallStats returns, running in the coroutine that invoked it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchCallStats()
    }
}
