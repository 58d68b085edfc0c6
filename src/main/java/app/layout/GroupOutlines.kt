// Joins: the made-up name app.layout.GroupOutlines of the outline that ends a node's four groups (a0.c_2.v).
package app.layout

import androidx.compose.runtime.Composer

object GroupOutlines {
    @JvmStatic fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        a0.c_2.v(composer, first, second, third, fourth)
}
