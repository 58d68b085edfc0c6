/*
 * Suspending body that keeps taking messages from store.c and passing each to the function in
 * store.b, decrementing the AtomicInteger in store.d after each one and returning once it reaches
 * zero. It must start with a positive count, which label 0 checks. Labels 1 and 2 mark a
 * suspension while receiving or while the consumer runs, so a resume re-enters at the matching
 * step before looping again.
 */
package app.payment

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RetryLoopLambda(
    val store: b4.i_2,
    completion: Continuation<Unit>?
) : m6.m_2(2, completion), Function2<Any?, Any?, Any?> {
    var action: Function2<Any?, Any?, Any?>? = null
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        // Unlike the other bodies, the argument is dropped, so the new instance starts at label 0
        // with no action.
        return RetryLoopLambda(store, completion as Continuation<Unit>?)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as A6.B_2?, p2 as Continuation<*>?) as RetryLoopLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                k6.s_2.throwOnFailure(result)
                check((store.d as AtomicInteger).get() > 0)
            }
            1 -> {
                val currentAction = action
                k6.s_2.throwOnFailure(result)
                action = null
                label = 2
                // The received message arrives as result, so it goes straight to the consumer
                // saved before suspending.
                if (currentAction!!.invoke(result, this) === suspended) {
                    return suspended
                }
                // Each handled message lowers the count by one; from a count of 2, the second
                // decrement returns 0 and ends the body.
                if ((store.d as AtomicInteger).decrementAndGet() == 0) {
                    return Unit
                }
            }
            2 -> {
                k6.s_2.throwOnFailure(result)
                if ((store.d as AtomicInteger).decrementAndGet() == 0) {
                    return Unit
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Consumes queued messages until the pending count drops to zero
        while (true) {
            A6.D_2.h((store.a as A6.B_2).coroutineContext)
            val consumer = store.b as Function2<Any?, Any?, Any?>
            action = consumer
            label = 1
            val message = (store.c as C6.f_2).c(this)
            if (message === suspended) {
                return suspended
            }

            action = null
            label = 2
            if (consumer.invoke(message, this) === suspended) {
                return suspended
            }
            if ((store.d as AtomicInteger).decrementAndGet() == 0) {
                return Unit
            }
        }
    }
}
