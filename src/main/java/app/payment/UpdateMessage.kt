/*
 * StoreMessage for an update, carrying a suspending transform, an ack, a state and the caller's
 * coroutine context.
 */
package app.payment

import kotlin.coroutines.CoroutineContext

class UpdateMessage(
    val transform: suspend (t: Any?) -> Any?,
    ack: A6.o_2,
    val currentState: StoreState?,
    val callerContext: CoroutineContext
) : StoreMessage() {
    val ack: A6.n_2 = ack
}
