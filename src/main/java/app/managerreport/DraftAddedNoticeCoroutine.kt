/*
 * Shows a one-time confirmation after a follow-up is added to the draft, then asks the view model
 * to reset its state. success is read once when the coroutine starts; if it is false, the
 * coroutine ends at once without touching the state.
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

/** success 时展示「已加入」Snackbar，随后 resetState */
internal class DraftAddedNoticeCoroutine(val snackbar: SnackbarHostState, val target: ManagerReportViewModel3, val arg: State<AddToReportUi>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 1 marks that the snackbar has been started, so a resume goes straight to resetState.
     */
    var label: Int = 0
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return DraftAddedNoticeCoroutine(snackbar, target, arg, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DraftAddedNoticeCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                p0.getOrThrow()
                if (arg.value.success) {
                    label = 1
                    // showSnackbar suspends until the snackbar is dismissed, so resetState runs
                    // only after the message has gone.
                    if ((suspend { snackbar.showSnackbar("已加入今日主管日报草稿") }).startCoroutineUninterceptedOrReturn(this) == coroutine_suspended) {
                        return coroutine_suspended
                    }
                    target.resetState()
                }
            }

            1 -> {
                // If the coroutine was cancelled while the snackbar was showing, this rethrows and
                // resetState is skipped.
                p0.getOrThrow()
                target.resetState()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }
}
