package app.work

import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Combines the state flows of every controller of [tracker] that applies to [spec] and hands
 * the result to [isEnabled].
 */
class ConstraintControllerCollector(
    private val tracker: A0.s0,
    private val spec: b4.p_2,
    val isEnabled: X3.e_2,
) {
    suspend fun invokeSuspend() {
        // Only controllers for which b(spec) is true are kept, and each gets its own flow below.
        val matching = tracker.c.filter { controller -> controller.b(spec) }
        val weighted: List<Flow<*>> = matching.map { controller ->
            D6.c_2(Y3.c_2(controller, null), EmptyCoroutineContext, -2, 1)
        }
        val merged = D6.P_2.f(D6.i_2(3, weighted.toList().toTypedArray()))
        val action = D6.B_2(isEnabled, 3, spec)

        // Suspends until the merged flow completes or the calling coroutine is cancelled.
        merged.collect(action)
    }
}
