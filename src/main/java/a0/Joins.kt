// Joins the R8 outline bucket a0.c_2 (group and string helpers) to androidx.compose.runtime's Composer.
package a0

import androidx.compose.runtime.Composer

object c_2 {
    /** Ends four groups in turn: a node's for true, a replaceable group's for false. */
    @JvmStatic
    fun v(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (isNode in booleanArrayOf(first, second, third, fourth)) {
            if (isNode) composer.endNode() else composer.endReplaceableGroup()
        }
    }

    /** Opens two replaceable groups and returns the remembered value of the inner one. */
    @JvmStatic
    fun z(outerKey: Int, key: Int, composer: Composer): Any? {
        composer.startReplaceableGroup(outerKey)
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    /**
     * Opens a function's restart group and a replaceable group in it; returns the remembered value of the inner one. The
     * functions that start with it end with endRestartGroup (FollowUpItem and CallAnalysisScreenKt's sections).
     */
    @JvmStatic
    fun i(outerKey: Int, key: Int, composer: Composer): Any? {
        composer.startRestartGroup(outerKey)
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun j(value: Any?, prefix: String): String = prefix + value

    @JvmStatic
    fun l(first: String, value: Any?, last: String): String = first + value + last
}

typealias i_2 = androidx.compose.animation.AnimatedContentScope
