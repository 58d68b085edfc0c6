// Joins: the made-up name app.outline.ComposerOutlines of the outline that ends a node's four groups (a0.c_2.v), as
// app/measure/ui/MeasureCardLambda calls it.
package app.outline

import androidx.compose.runtime.Composer

object ComposerOutlines {
    @JvmStatic fun endLayoutGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        a0.c_2.v(composer, first, second, third, fourth)
}
