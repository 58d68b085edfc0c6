/*
 * A continuation frame for a suspend call to awaitStarted. On each resumption it stores the
 * result, sets the sign bit of label, and calls awaitStarted again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package image

import androidx.lifecycle.P_2
import app.ui.callanalysis.awaitStarted
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.U_2

private class SuspendContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label = 0
    var lifecycle: P_2? = null
    var result: Any? = null
    var receiver: U_2? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return awaitStarted(null, this)
    }
}
