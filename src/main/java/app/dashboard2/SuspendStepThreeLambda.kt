package app.dashboard2

import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs the view model's notifications fetch.
internal class SuspendStepThreeLambda(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until fetchNotifications returns, running in the coroutine that invoked it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchNotifications()
    }
}
