/*
 * Submits one follow-up record for the manager report and writes the outcome into the view model's
 * UI state. It sets saving first, then sends the trimmed problem and solution through the api. On
 * success it adds the id to draftFollowUpIds; otherwise it writes an error message. invokeSuspend
 * has two entries chosen by label: the first start, and the resume after the call suspends. Both
 * entries meet at the shared response check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.managerreport

import android.util.Log
import com.brisatra.app.data.remote.api.AddRecordingBody
import com.brisatra.app.data.remote.api.ApiResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/** 调用 addRecording 提交该 follow-up；成功后加入 draftFollowUpIds，失败时写入 error */
internal class AddRecordingCoroutine(val viewModel: ManagerReportViewModel3, val followUpId: Int, val categories: List<String>, val problem: String, val solution: String, val resolveBy: String?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return AddRecordingCoroutine(viewModel, followUpId, categories, problem, solution, resolveBy, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as AddRecordingCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        val followUpId = this.followUpId
        val viewModel = this.viewModel
        var failure: Exception? = null
        var outcome: Any? = null

        when (label) {
            0 -> {
                p0.getOrThrow()
                val state = viewModel._uiState
                state.value = state.value.copy(saving = true, success = false, error = null)
                try {
                    val api = viewModel.api
                    val body = AddRecordingBody(
                        follow_up_id = followUpId,
                        problem_categories = categories,
                        problem = problem.trim(),
                        solution = solution.trim(),
                        resolve_by = resolveBy
                    )
                    // Set before starting the call so that, if it suspends, the resume lands in
                    // branch 1 instead of repeating the request.
                    label = 1
                    outcome = (suspend { api.addRecording(body) }).startCoroutineUninterceptedOrReturn(this)
                    // When the call finishes without suspending, outcome already holds the
                    // response and control falls through to the check below.
                    if (outcome == coroutine_suspended) {
                        return coroutine_suspended
                    }
                } catch (e: Exception) {
                    failure = e
                }
            }

            1 -> try {
                outcome = p0.getOrThrow()
            } catch (e: Exception) {
                failure = e
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }

        if (failure == null) {
            try {
                val response = outcome as Response<*>
                val isSuccessful = response.isSuccessful
                // Success needs all three: an HTTP success status, a non-null body and code 0. An
                // HTTP error or a body with code 1 goes to the error branch instead.
                val apiResponse = response.body() as ApiResponse<*>?
                if (isSuccessful && apiResponse != null && apiResponse.code == 0) {
                    val state = viewModel._uiState
                    // Adding to a Set ignores repeats: with {3, 5}, id 7 gives {3, 5, 7} but id 5
                    // leaves {3, 5}.
                    state.value = state.value.copy(
                        draftFollowUpIds = viewModel.uiState.value.draftFollowUpIds + followUpId,
                        saving = false,
                        success = true
                    )
                    return Unit
                }
                val state = viewModel._uiState
                val value = state.value
                // Shows the server's message if the body has one, otherwise the fixed fallback
                // text.
                state.value = value.copy(saving = false, error = apiResponse?.message ?: "操作失败")
                return Unit
            } catch (e: Exception) {
                // A response or body of another type fails the cast here and is reported like a
                // network failure.
                failure = e
            }
        }

        Log.e("ManagerReport", "addRecording error", failure)
        val state = viewModel._uiState
        state.value = state.value.copy(saving = false, error = "网络错误，请稍后重试")
        return Unit
    }
}
