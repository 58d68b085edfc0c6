// Joins: the message's mark-read in the compiled form MultiStepAction's kind 6 launches it (the last argument was the coroutine's continuation).
package app.notification

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
fun MarkReadContinuation(viewModel: NotificationViewModel, messageId: Int, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.markRead(messageId) }
