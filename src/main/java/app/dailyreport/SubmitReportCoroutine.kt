/*
 * When the report state says submitted, shows the snackbar message 日报已提交 through the
 * ReportStateHolder and then sets saveSuccess back to false in the view model's uiState. invoke
 * builds a fresh copy through create and starts it at label 0. Label 1 marks that the snackbar
 * call suspended and the coroutine is waiting to be resumed. When submitted is false, nothing is
 * shown and uiState is left unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dailyreport

import app.coroutines.SuspendLambda
import app.lambda.MutableState
import app.lambda.State
import app.ui.community.ReportStateHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.report.daily.uiState

internal class SubmitReportCoroutine(
    val repository: ReportStateHolder,
    val viewModel: DailyReportViewModel3,
    reportState: MutableState<DailyReportWriteUi>,
    contin: Continuation<Any?>?,
) : SuspendLambda(2, contin), (Any?, Any?) -> Any? {
    var label: Int = 0
    val reportState: State<DailyReportWriteUi> = reportState

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val repository = repository
        val reportState = reportState as MutableState<DailyReportWriteUi>
        return SubmitReportCoroutine(repository, viewModel, reportState, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SubmitReportCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failed snackbar result is rethrown here, so saveSuccess is not reset in that case.
            result.getOrThrow()
            val state = viewModel.uiState
            state.value = state.value.copy(saveSuccess = false)
        } else {
            result.getOrThrow()
            if (reportState.value.submitted) {
                label = 1
                if ((suspend { repository.showSnackbar("日报已提交") }).startCoroutineUninterceptedOrReturn(this) == suspended) {
                    return suspended
                }
                // Reached when the snackbar finished without suspending; this reset gives the same
                // outcome as the one on the resume path.
                val state = viewModel.uiState
                state.value = state.value.copy(saveSuccess = false)
            }
        }
        return Unit
    }
}
