// Joins the made-up app.ui.util.BooleanHashCombiner's endGroups: four groups ended in turn (true a node's).
package app.ui.util

object BooleanHashCombiner {
    fun endGroups(composer: androidx.compose.runtime.Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        a0.c_2.v(composer, first, second, third, fourth)
}
