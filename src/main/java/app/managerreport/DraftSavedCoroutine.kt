/*
 * Reads saveSuccess once at launch. When it is true, the coroutine shows the saved-draft snackbar
 * and then calls resetState on the write view model; otherwise it returns Unit at once. resetState
 * is reached from two places: when showSnackbar returns without suspending, and in branch 1 after
 * a resume.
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

internal class DraftSavedCoroutine(val snackbar: SnackbarHostState, val owner: ManagerReportWriteViewModel, val callbacks: State<ManagerReportWriteUi>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 before the snackbar, 1 while waiting for it to be dismissed.
     */
    var label: Int = 0
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return DraftSavedCoroutine(snackbar, owner, callbacks, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DraftSavedCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                p0.getOrThrow()
                // Read once at launch; a later change to saveSuccess does not rerun this check.
                if ((callbacks.value.saveSuccess)) {
                    label = 1
                    if ((suspend { snackbar.showSnackbar("草稿已保存") }).startCoroutineUninterceptedOrReturn(this) == coroutine_suspended) {
                        return coroutine_suspended
                    }
                    owner.resetState()
                }
            }

            1 -> {
                // A failed resume, such as cancellation, is rethrown here, so owner.resetState is
                // not called.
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
