/*
 * Runs a suspend lambda that takes an H_2 scope, wraps it with the repository in a U_2 and passes
 * that to A6.D_2.f, finishing with Unit. invoke calls create first, so each run gets a fresh
 * instance whose label and value carry invokeSuspend across one suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.evlato

import d1.H_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import o0.U_2
import o0.a0_2

class CollectSuspendLambda(
    val repository: a0_2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<H_2, Continuation<Unit>, Any?> {
    /**
     * Resume point: 0 before the call to A6.D_2.f, 1 after it.
     */
    var label: Int = 0
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val g = CollectSuspendLambda(repository, completion as Continuation<Any?>)
        g.value = value
        return g
    }

    override fun invoke(p1: H_2, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as CollectSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val scope = value as d1.H_2
                // Set before the call so that a later resume enters branch 1 instead of starting
                // again.
                label = 1
                val scopeResult = A6.D_2.f(U_2(scope, repository, null), this)
                if ((if (scopeResult !== COROUTINE_SUSPENDED) Unit else scopeResult) === suspended) {
                    return suspended
                }
            }

            1 -> result.throwOnFailure()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
