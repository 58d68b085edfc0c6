/*
 * Suspending body that sends store state into the flow argument it is created with. On its first
 * run it sends a ReadMessage carrying the current state unless that state is LoadedState. It then
 * collects stateFlow through StateChangeFilter and a MappingCollector. A resume at label 1 only
 * rethrows a failure.
 */
package app.payment

import Q5.MappingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CollectStateLambda(
    val store: PersistentStore,
    completion: Continuation<Unit>?
) : m6.m_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0
    var flow: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        val lambda = CollectStateLambda(store, completion as Continuation<Unit>?)
        lambda.flow = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as D6.h<*>?, p2 as Continuation<*>?) as CollectStateLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                k6.s_2.throwOnFailure(result)
                val currentFlow = flow as D6.h<Any?>
                val state = store.stateFlow.value as StoreState?
                if (state !is LoadedState) {
                    store.actor.g(ReadMessage(state))
                }
                val filter = StateChangeFilter(state, null)
                // label is set before the collect call, so a resume after suspension lands in
                // branch 1.
                label = 1
                val collector = D6.e_2(kotlin.jvm.internal.P_2(), MappingCollector(currentFlow, 3), filter)
                if (store.stateFlow.a(collector, this) === suspended) {
                    return suspended
                }
            }
            1 -> k6.s_2.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
