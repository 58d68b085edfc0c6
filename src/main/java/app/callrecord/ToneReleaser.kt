package app.callrecord

import com.brisatra.app.service.PushService
import kotlinx.coroutines.delay

// Releases the service's tone generator after 800 ms.
class ToneReleaser(private val service: PushService) {
    suspend fun run() {
        delay(800)
        service.toneGenerator?.release()
        // The field is cleared so the released generator is never reached through it again.
        service.toneGenerator = null
    }
}
