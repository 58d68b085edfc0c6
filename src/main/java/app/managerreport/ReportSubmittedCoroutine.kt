/*
 * Notifies the user after the daily report is submitted, then resets the write view model.
 * submitSuccess is checked only at launch. When it is true, the submitted snackbar is shown and
 * owner.resetState follows, whether showSnackbar returned at once or the coroutine resumed later.
 * When it is false, the coroutine returns Unit with no side effects.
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

/** submitSuccess 时展示「已提交」Snackbar，随后 resetState */
internal class ReportSubmittedCoroutine(val snackbar: SnackbarHostState, val owner: ManagerReportWriteViewModel, val uiState: State<ManagerReportWriteUi>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Stays 0 when submitSuccess is false; 1 while waiting on the snackbar.
     */
    var label: Int = 0
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return ReportSubmittedCoroutine(snackbar, owner, uiState, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ReportSubmittedCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                p0.getOrThrow()
                if (uiState.value.submitSuccess) {
                    label = 1
                    // Waits until the snackbar is dismissed, so resetState runs after the message
                    // leaves the screen.
                    if ((suspend { snackbar.showSnackbar("日报已提交，已推送给管理员") }).startCoroutineUninterceptedOrReturn(this) == coroutine_suspended) {
                        return coroutine_suspended
                    }
                    owner.resetState()
                }
            }

            1 -> {
                // Cancellation during the snackbar is rethrown here and the reset is skipped.
                p0.getOrThrow()
                owner.resetState()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }
}
