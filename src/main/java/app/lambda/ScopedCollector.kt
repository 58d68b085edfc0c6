package app.lambda

import kotlinx.coroutines.CoroutineScope

/** Wraps [block] so that it runs in the launching scope together with [argument]. */
fun ScopedCollector(
    block: suspend (CoroutineScope, A0.b0_2) -> Unit,
    argument: A0.b0_2
): suspend CoroutineScope.() -> Unit = {
    block(this, argument)
}
