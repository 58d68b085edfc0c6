// Joins the made-up name app.support.BooleanHashCombiner (the R8 outlines that the sheet audit card calls).
package app.support

import androidx.compose.runtime.Composer

object BooleanHashCombiner {
    /** Ends four groups in turn: a node's for true, a replaceable group's for false. */
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        a0.c_2.v(composer, first, second, third, fourth)

    /** Ends three groups in turn, as [endGroups]. */
    fun endNodeGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        for (isNode in booleanArrayOf(first, second, third)) {
            if (isNode) composer.endNode() else composer.endReplaceableGroup()
        }
    }

    /** "下单单 #12" of an id and its prefix. */
    fun joinIdLabel(id: Int, prefix: String): String = prefix + id
}
