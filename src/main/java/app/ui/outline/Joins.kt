// Joins the made-up name app.ui.outline.ComposerGroups (the outline that ends a node's four groups), as the pool card
// (app/ui/sales/PoolCardItem.kt) calls it: app.outline's.
package app.ui.outline

import androidx.compose.runtime.Composer

object ComposerGroups {
    @JvmStatic fun endLayout(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        app.outline.ComposerOutlines.endLayoutGroups(composer, first, second, third, fourth)
}
