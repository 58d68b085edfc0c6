package app.routes

import C3.G_2
import D6.a
import com.brisatra.app.data.remote.AuthEventBus
import app.ui.community.S3_2

/**
 * Collects the events of [AuthEventBus] with a collector bound to the navigation controller,
 * the scope and the message host.
 */
class AuthEventCollector(
    @JvmField val nav: G_2,
    @JvmField val scope: F6.e_2,
    @JvmField val host: S3_2
) {

    suspend fun run() {
        // Each run builds a new collector bound to this nav, scope and host.
        AuthEventBus.events.a(D6.e_2(nav, scope, host, 3))
    }
}
