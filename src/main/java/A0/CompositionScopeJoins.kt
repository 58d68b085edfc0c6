// Joins the R8 name A0.C_2 (the remembered holder of a composition's coroutine scope) to a RememberObserver that cancels the scope when it leaves.
package A0

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class C_2(@JvmField val c: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = c.cancel()

    override fun onAbandoned() = c.cancel()
}
