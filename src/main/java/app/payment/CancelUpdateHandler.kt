/*
 * Handles a store message that was not delivered: an UpdateMessage's ack gets a value built from
 * the given error, or from a new CancellationException when the error is null, and any other
 * message is ignored.
 */
package app.payment

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class CancelUpdateHandler(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val msg = p1 as StoreMessage
        val e = p2 as Throwable?
        if (msg is UpdateMessage) {
            val cause = e
                ?: CancellationException(
                    "DataStore scope was cancelled before updateData could complete"
                )
            (msg.ack as A6.o_2).S(A6.r_2(cause, false))
        }
        return Unit
    }

    companion object {
        /**
         * Single shared instance, since the handler keeps no state of its own.
         */
        @JvmField
        val INSTANCE = CancelUpdateHandler(2)
    }
}
