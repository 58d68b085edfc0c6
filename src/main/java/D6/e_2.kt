package D6

import C3.G_2
import app.routes.AuthEventMessageJob
import app.ui.community.S3_2
import com.brisatra.app.data.remote.AuthEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import navigation.navigateToLogin

/**
 * Collector of the auth events that MainActivity's AuthEventCollector builds (kind 3): the message goes to the
 * snackbar host in [scope], and the app goes back to the login page.
 */
class e_2(
    @JvmField val nav: G_2,
    @JvmField val scope: CoroutineScope,
    @JvmField val host: S3_2,
    @JvmField val kind: Int
) : FlowCollector<AuthEvent> {

    override suspend fun emit(value: AuthEvent) {
        scope.launch { AuthEventMessageJob(value, host).run() }
        nav.navigateToLogin()
    }
}
