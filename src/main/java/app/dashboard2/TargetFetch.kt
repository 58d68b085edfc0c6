/*
 * Fetches the performance target, passing dateRange and the optional targetId unchanged to
 * performanceApi.
 */
package app.dashboard2

internal class TargetFetch(
    private val repository: DashboardRepository,
    private val dateRange: String,
    private val targetId: Int?
) {
    suspend operator fun invoke() = repository.performanceApi.getTarget(dateRange, targetId)
}
