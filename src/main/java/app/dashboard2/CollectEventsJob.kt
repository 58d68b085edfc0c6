/*
 * A suspend job that collects NotificationFlows.refreshEvents. Each value makes EventCollector
 * kind 0 refresh the owner DashboardViewModel.
 */
package app.dashboard2

import app.notification.NotificationFlows
import kotlinx.coroutines.CoroutineScope

class CollectEventsJob(
    val owner: DashboardViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NotificationFlows.refreshEvents.collect(EventCollector(0, owner))
    }
}
