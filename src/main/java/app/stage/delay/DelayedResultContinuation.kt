/*
 * Keeps the saved state of a paused awaitDelayedResult call; on resume it records the incoming
 * result and re-enters that function with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stage.delay

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "unused", "ClassName")
internal class DelayedResultContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var owner: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var labelBits = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The whole Result, success or failure, is kept here so the re-entered function can read
        // it from this object.
        this.result = result
        // The sign bit tells the suspend function that it is being resumed.
        labelBits = labelBits or Int.MIN_VALUE
        return awaitDelayedResult(0L, null, this)
    }
}
