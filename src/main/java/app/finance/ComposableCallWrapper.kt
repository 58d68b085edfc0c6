/*
 * Picks one of two composables by kind: 0 calls NavArgumentFactory.Content, any other value calls
 * showDialog, passing p1 as the Composer.
 */
package app.finance

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.nav.MultiActionLambda
import app.navarg.NavArgumentFactory
import app.order.ui.showDialog

class ComposableCallWrapper(
    val action: () -> Unit,
    val handler: Function1<*, *>,
    val changed: Int,
    val kind: Int,
) : (Any, Any) -> Unit {
    /**
     * p2 is ignored, and handler must fit the cast of the chosen branch or a ClassCastException is
     * thrown.
     */
    override fun invoke(p1: Any, p2: Any) = when (this.kind) {
        0 -> {
            val flags = updateChangedFlags(changed or 1)
            NavArgumentFactory.Content(action, handler as MultiActionLambda, p1 as Composer, flags)
        }
        else -> {
            val flags = updateChangedFlags(changed or 1)
            showDialog(action, handler as A0.w0_2, p1 as Composer, flags)
        }
    }
}
