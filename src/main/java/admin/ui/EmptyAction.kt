/*
 * A zero-argument action that does nothing. NO_OP is a shared instance.
 */
package admin.ui

import kotlin.jvm.internal.Lambda

class EmptyAction(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {

    override fun invoke() { }
    companion object {
        @JvmField
        val NO_OP = EmptyAction(0)
    }
}
