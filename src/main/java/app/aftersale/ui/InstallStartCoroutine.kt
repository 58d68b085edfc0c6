/*
 * Suspend function object that calls `session.installApi.start` with the session's `installId`.
 */
package app.aftersale.ui

internal class InstallStartCoroutine(
    private val session: InstallFeedbackViewModel
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return session.installApi.start(session.installId)
    }
}
