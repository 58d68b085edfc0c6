// Joins: the made-up name app.layout.SpacerHelpers of Compose's Spacer in decompiled form (app.ui.layout.ComposeSpacer).
package app.layout

import A0.q_2
import androidx.compose.ui.Modifier

object SpacerHelpers {
    @JvmStatic fun spacer(composer: q_2, modifier: Modifier) = app.ui.layout.ComposeSpacer.spacer(composer, modifier)
}
