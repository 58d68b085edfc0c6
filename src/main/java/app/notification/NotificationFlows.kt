package app.notification

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Refresh requests from push events (PushService's collector) to the screens that show messages and stats (the dashboard). */
object NotificationFlows {
    val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 8)
    val refreshEvents: SharedFlow<Unit> get() = refreshTrigger
}
