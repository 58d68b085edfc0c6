/*
 * Processes one StoreMessage. A ReadMessage calls readState when the store is uninitialized, or
 * when it is in a ReadErrorState that is the same object the message was sent with. A loaded state
 * does nothing, and FinalState throws. An UpdateMessage goes to PersistentStore.handleUpdate.
 * Labels 1 and 2 record which call suspended, and resuming from either only rethrows a failure.
 */
package app.payment

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class MessageHandlerLambda(
    val store: PersistentStore,
    completion: Continuation<Unit>?
) : m6.m_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0
    var message: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        val lambda = MessageHandlerLambda(store, completion as Continuation<Unit>?)
        lambda.message = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as StoreMessage?, p2 as Continuation<*>?) as MessageHandlerLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                k6.s_2.throwOnFailure(result)
                when (val currentMessage = message as StoreMessage?) {
                    is ReadMessage -> {
                        // label becomes 1 before the state is examined, so even the branches that
                        // do nothing leave the body past its first step.
                        label = 1
                        when (val state = store.stateFlow.value as StoreState?) {
                            is LoadedState -> Unit
                            is ReadErrorState -> if (state === currentMessage.previousState) {
                                if (store.readState(this) === suspended) {
                                    return suspended
                                }
                            }
                            UninitializedState.INSTANCE -> if (store.readState(this) === suspended) {
                                return suspended
                            }
                            is FinalState -> throw IllegalStateException("Can't read in final state.")
                            else -> Unit
                        }
                    }

                    is UpdateMessage -> {
                        // handleUpdate gets the store and the message explicitly, so this body
                        // holds no update state of its own between suspensions.
                        label = 2
                        if (PersistentStore.handleUpdate(store, currentMessage, this) === suspended) {
                            return suspended
                        }
                    }

                    else -> Unit
                }
            }
            1, 2 -> k6.s_2.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
