/*
 * Supplies option blocks for navigation. singleTopBlock configures a NavOptionsBuilder to pop up
 * to id 0 with singleTop and passes popUpToBlock, which marks that pop inclusive.
 */
package app.identity

import app.nav.NavOptionsBuilder
import app.nav.PopUpToBuilder
import app.nav.singleTop

internal class NavOptionsBlock private constructor(
    private val kind: Int,
) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any) {
        when (kind) {
            // popUpTo 包含目标自身
            0 -> {
                // Each instance must receive the builder type its kind expects, or this cast
                // throws ClassCastException.
                val popUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.inclusive = true
            }
            // navOptions { popUpTo(0) { inclusive = true }; singleTop = true }
            else -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo(0, popUpToBlock)
                builder.singleTop = true
            }
        }
    }

    companion object {
        val popUpToBlock = NavOptionsBlock(0)
        val singleTopBlock = NavOptionsBlock(1)
    }
}
