package app.stage.delay

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * DelayedResultContinuation is a copy of the continuation that kotlinx.coroutines compiles for
 * withTimeoutOrNull (the timeout coroutine's ref, the result, the label); this is that function in
 * the compiled form the copy resumes it by: (timeMillis, block, continuation).
 */
@Suppress("UNCHECKED_CAST")
internal fun awaitDelayedResult(
    timeMillis: Long,
    block: (suspend CoroutineScope.() -> Any?)?,
    continuation: Continuation<Any?>,
): Any? {
    val withTimeout: suspend (Long, suspend CoroutineScope.() -> Any?) -> Any? = ::withTimeoutOrNull
    return (withTimeout as Function3<Long, Any?, Continuation<Any?>, Any?>).invoke(timeMillis, block, continuation)
}
