/*
 * Suspending call that fetches stats from the view model's performance API with the token and
 * optional user id.
 */
package app.dashboard2

internal class FetchMyStatsLambda(private val viewModel: DashboardViewModel, private val token: String, private val userId: Int?) {
    suspend operator fun invoke() =
        viewModel.performanceApi.getMyStats(token, userId)
}
