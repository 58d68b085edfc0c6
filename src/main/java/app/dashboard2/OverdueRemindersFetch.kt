/*
 * Fetches overdue follow-up reminders from customerApi for LoadDashboardAll's workbench.
 */
package app.dashboard2

internal class OverdueRemindersFetch(
    private val repository: DashboardRepository
) {
    suspend operator fun invoke() = repository.customerApi.getFollowUpReminders("overdue")
}
