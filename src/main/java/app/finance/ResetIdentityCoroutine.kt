package app.finance

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Logs the finance identity out, then runs [next] (the move back to login). */
class ResetIdentityCoroutine(
    private val viewModel: TrendState,
    private val next: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logout()
        next()
    }
}
