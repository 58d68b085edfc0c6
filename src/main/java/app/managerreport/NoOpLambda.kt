/*
 * Provides one-argument function objects that ignore their argument: kinds 0 and 1 return null,
 * any other kind returns Unit, and the companion holds three shared instances.
 */
package app.managerreport

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        val NULL_RESULT: Function1<Any?, Any?> = NoOpLambda(1, 0)
        val NULL_RESULT_ALT: Function1<Any?, Any?> = NoOpLambda(1, 1)
        val UNIT_RESULT: Function1<Any?, Any?> = NoOpLambda(1, 2)
    }

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0, 1 -> null
            else -> Unit
        }
}
