@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dailyreport

import app.coroutines.SuspendLambda
import app.lambda.MutableState
import app.lambda.State
import app.ui.community.ReportStateHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.report.daily.toastMessage

/**
 * Suspend block that shows the pending toast message, if there is one, through
 * ReportStateHolder. The toast is not cleared here, so running it again with the same state shows
 * the message again.
 */
internal class SendPendingCoroutine(
    state: MutableState<DailyReportWriteUi>,
    val repository: ReportStateHolder,
    contin: Continuation<Any?>?,
) : SuspendLambda(2, contin), (Any?, Any?) -> Any? {
    var label: Int = 0
    val state: State<DailyReportWriteUi> = state

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val repository = repository
        return SendPendingCoroutine(
            state as MutableState<DailyReportWriteUi>,
            repository,
            completion as Continuation<Any?>,
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SendPendingCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, the only remaining work is to rethrow a failure from show.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val pending = state.value.toastMessage
            // A null toast means there is nothing to show, so the block returns at once without
            // suspending.
            if (pending != null) {
                label = 1
                if ((suspend { repository.showSnackbar(pending) }).startCoroutineUninterceptedOrReturn(this) == suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
