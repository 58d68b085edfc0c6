/*
 * Shows the write screen's reason text in a snackbar when it is non-null at launch, and otherwise
 * ends at once. No reset follows, so reason remains in the state after the snackbar is dismissed,
 * and this coroutine does nothing further with it.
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

/** reason 不为空时以 Snackbar 展示 */
internal class ShowStatusMessageCoroutine(val target: State<ManagerReportWriteUi>, val arg: SnackbarHostState, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Set to 1 only on the path where a reason exists and the snackbar starts.
     */
    var label: Int = 0
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return ShowStatusMessageCoroutine(target, arg, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ShowStatusMessageCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                p0.getOrThrow()
                (target.value.reason)?.let { r ->
                    label = 1
                    // r is captured from the state at launch; a later change to reason does not
                    // alter this message.
                    if ((suspend { arg.showSnackbar(r) }).startCoroutineUninterceptedOrReturn(this) == coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }

            1 -> {
                // Surfaces a failure from the resumed snackbar call; a success simply ends the
                // coroutine.
                p0.getOrThrow()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }
}
