// Written from their calls (PeriodSelectHandler): the performance page's reloads when its period, scope or sales user changes.
package app.challenge

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/** Shows [period] and reloads its sections (leaderboard, PK list, stats, target, history) together; [refreshing] shows the pull indicator meanwhile. */
class PeriodChangeTask(
    private val viewModel: PerformanceViewModel,
    private val period: Period,
    private val refreshing: Boolean,
    completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() = coroutineScope {
        viewModel.uiState.value = viewModel.uiState.value.copy(period = period, isRefreshing = refreshing)
        listOf(
            launch { RemoveTargetCoroutine(viewModel, period)() },
            launch { RefreshPkCoroutine(viewModel)() },
            launch { ToggleTargetCoroutine(viewModel, period)() },
            launch { ChooseTargetCoroutine(viewModel, period)() },
            launch { LoadTrendCoroutine(viewModel, period)() },
        ).joinAll()
        viewModel.uiState.value = viewModel.uiState.value.copy(isRefreshing = false)
    }
}

/** The scope is already in the state: the stats reload for it (clearStateCoroutine). */
class ScopeChangeTask(private val viewModel: PerformanceViewModel, completion: Continuation<Unit>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        viewModel.clearStateCoroutine()
        return Unit
    }
}

/** The picked sales user is already in the state: the stats reload for him (refreshStateCoroutine). */
class UserChangeTask(private val viewModel: PerformanceViewModel, completion: Continuation<Unit>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        viewModel.refreshStateCoroutine()
        return Unit
    }
}
