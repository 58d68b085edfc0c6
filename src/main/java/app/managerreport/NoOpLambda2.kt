/*
 * A zero-argument function whose invoke does nothing; INSTANCE is the shared copy built with arity
 * 0.
 */
package app.managerreport

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class NoOpLambda2(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {  }

    companion object {
        val INSTANCE: NoOpLambda2 =
            NoOpLambda2(0)
    }
}
