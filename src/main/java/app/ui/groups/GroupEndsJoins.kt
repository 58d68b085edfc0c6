// Joins the made-up name app.ui.groups.GroupEnds (the R8 outline that ends a node's four groups) to a0.c_2.v.
package app.ui.groups

object GroupEnds {
    @JvmStatic fun endGroups(composer: androidx.compose.runtime.Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        a0.c_2.v(composer, first, second, third, fourth)
}
