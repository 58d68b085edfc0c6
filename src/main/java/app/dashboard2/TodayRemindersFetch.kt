/*
 * Fetches today's follow-up reminders from customerApi for LoadDashboardAll's workbench.
 */
package app.dashboard2

internal class TodayRemindersFetch(
    private val repository: DashboardRepository
) {
    suspend operator fun invoke() = repository.customerApi.getFollowUpReminders("today")
}
