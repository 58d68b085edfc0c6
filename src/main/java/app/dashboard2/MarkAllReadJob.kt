/*
 * Marks all notifications read on the server, then clears the unread badge and preferred scope and
 * flags every cached notification as read.
 */
package app.dashboard2

import app.notification.UnreadBadge

suspend fun MarkAllReadJob(viewModel: DashboardViewModel) {
    try {
        // If this call throws, none of the local updates below run.
        viewModel.notificationApi.markAllRead()
        UnreadBadge.count.value = 0
        viewModel.preferredScope.value = 0
        viewModel.notifications.value = viewModel.notifications.value.map { it.copy(read = 1) }
    } catch (e: Exception) {
        // Failures leave the notifications unchanged.
    }
}
