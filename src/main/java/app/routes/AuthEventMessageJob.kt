package app.routes

import com.brisatra.app.data.remote.AuthEvent
import app.ui.community.S3_2

/**
 * Shows the message for an auth event on the host: a kick-out carries its own text,
 * any other event shows the login-expired notice.
 */
class AuthEventMessageJob(@JvmField val event: AuthEvent, @JvmField val host: S3_2) {

    suspend fun run() {
        // Any event other than KickedOut shows the fixed login-expired text, whatever else it
        // carries.
        val message = if (event is AuthEvent.KickedOut) event.message else "登录已过期，请重新登录"; host.showSnackbar(message)
    }
}
