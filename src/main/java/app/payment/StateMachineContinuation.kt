/*
 * Continuation for StoreTransaction.execute: on resume it records the result, sets label's sign
 * bit and calls execute again, passing itself in place of the arguments.
 */
package app.payment

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class StateMachineContinuation(
    val owner: StoreTransaction,
    completion: Continuation<Any?>?
) : m6.d_2(completion) {
    var label = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var ref: Ref.ObjectRef<*>? = null
    var store: PersistentStore? = null
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
