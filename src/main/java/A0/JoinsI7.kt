// A0.B0_2 (I7), in no file, written from its one call (the filter row's 全部 chip, kind 3): each chosen option is handed
// back to the row's callback, which takes it out.
package A0

import kotlin.jvm.internal.Lambda

class B0_2(private val first: Any?, private val kind: Int, private val second: Function1<*, *>) : Lambda<Unit>(0), () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (first as Set<*>).forEach { (second as Function1<Any?, Any?>)(it) }
    }
}
