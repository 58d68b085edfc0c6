// Joins the made-up app.ui.layout.ComposeSpacer (Compose's Spacer, called in decompiled form) to Compose.
package app.ui.layout

import A0.q_2
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposeSpacer {
    fun spacer(composer: q_2, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<q_2, Int, Unit>).invoke(composer, 0)
    }
}
