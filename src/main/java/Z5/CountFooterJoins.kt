// Joins: app.aftersale.ui.ButtonContentLambda (out: its other kinds wait) under the R8 name Z5 that the call list's
// items build for their count footer (kind 5, moved to app.aftersale.ui.CallListCountFooter), as a list item's content.
package Z5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.aftersale.ui.CallListCountFooter

class ButtonContentLambda(private val state: MutableState<*>, private val caseIndex: Int) : Function3<Any?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { CallListCountFooter(state) }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
