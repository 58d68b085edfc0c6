// Joins the R8 name b4.f_2.f to androidx.compose.ui.window.Dialog(onDismissRequest, properties, content).
package b4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

object f_2 {
    /** Dialog; bit 1 of [default] leaves the properties at their defaults. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun f(onDismissRequest: Function0<*>, properties: DialogProperties?, content: Any, composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            Dialog({ onDismissRequest() }, if (default and 2 != 0 || properties == null) DialogProperties() else properties, content as @Composable () -> Unit)
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
