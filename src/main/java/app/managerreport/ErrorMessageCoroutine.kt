/*
 * Shows the add-to-report error message in a snackbar when error is non-null at launch; with no
 * error, it returns immediately. Unlike the success notices, it calls no reset and leaves error in
 * the state after the snackbar closes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.managerreport

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ErrorMessageCoroutine(val stateFlow: State<AddToReportUi>, val snackbar: SnackbarHostState, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Becomes 1 once showSnackbar has been started with the message.
     */
    var label: Int = 0
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return ErrorMessageCoroutine(stateFlow, snackbar, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ErrorMessageCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                p0.getOrThrow()
                (stateFlow.value.error)?.let { it ->
                    label = 1
                    // The message captured at launch is shown as is; the coroutine ends when the
                    // snackbar is dismissed.
                    if ((suspend { snackbar.showSnackbar(it) }).startCoroutineUninterceptedOrReturn(this) == coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }

            1 -> {
                // Only rethrows a failure delivered on resume; nothing else follows the snackbar.
                p0.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
