package app.callrecord

import app.dashboard2.EventCollector
import com.brisatra.app.service.PushService

// Hands every WebSocket event to the service's collector; the collection never completes on its own.
class PushEventsCollector(private val service: PushService) {
    suspend fun run() {
        // Cancelling the calling coroutine stops the collection.
        service.webSocketManager.events.collect(EventCollector(13, service))
    }
}
