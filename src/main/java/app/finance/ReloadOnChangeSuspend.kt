/*
 * Runs a one-step coroutine body that starts ReloadFromSuspend with the view model and index in
 * the view model's scope, for any action other than exactly "change". create and invoke each build
 * a fresh instance carrying the same captured values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.finance

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reloads the view model from the given index unless the action is "change".
class ReloadOnChangeSuspend(
    val action: String,
    val viewModel: FinanceAuditViewModel2,
    val index: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val viewModel = this.viewModel
        val index = this.index
        return ReloadOnChangeSuspend(action, viewModel, index, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ReloadOnChangeSuspend).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here before any work is done.
        result.getOrThrow()
        if (action != "change") {
            val viewModel = this.viewModel
            // The reload runs as a separate coroutine in viewModelScope. This body returns Unit at
            // once, and the reload's lifetime follows the view model rather than this coroutine.
            viewModel.viewModelScope.launch(
                block = ReloadFromSuspend(viewModel, index, null) as suspend CoroutineScope.() -> Unit
            )
        }
        return Unit
    }
}
