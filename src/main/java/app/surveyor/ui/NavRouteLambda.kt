/*
 * Supplies four shared navigation option blocks, chosen by kind, for navigation to and from the
 * "surveyor_workbench" route. Kinds 0 and 2 are popUpTo blocks that set saveState. Kinds 1 and 3
 * configure the navigation itself: each pops up to the workbench using one of those blocks, sets
 * launchSingleTop, and restores saved state.
 */
package app.surveyor.ui

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

public class NavRouteLambda(arity: Int, public val kind: Int) : Lambda<Unit>(arity), Function1<Any, Unit> {
    public override fun invoke(builder: Any): Unit {
        // The kind must match the builder passed in. Kinds 0 and 2 cast to PopUpToBuilder and the
        // rest cast to NavOptionsBuilder, so any other argument type throws ClassCastException.
        when (kind) {
            0 -> {
                (builder as PopUpToBuilder).saveState = true
                return
            }
            1 -> {
                val options = builder as NavOptionsBuilder
                options.popUpTo("surveyor_workbench", popUpToSelf)
                options.launchSingleTop = true
                options.restoreState = true
                return
            }
            2 -> {
                (builder as PopUpToBuilder).saveState = true
                return
            }
            else -> {
                // Reached for every kind other than 0, 1 and 2, not only kind 3.
                val options = builder as NavOptionsBuilder
                options.popUpTo("surveyor_workbench", navigateWorkbench)
                options.launchSingleTop = true
                options.restoreState = true
                return
            }
        }
    }

    /**
     * There is one instance per kind, and every instance has arity 1.
     */
    public companion object {
        @JvmField
        public val popUpToSelf: NavRouteLambda = NavRouteLambda(1, 0)

        @JvmField
        public val navigateSelf: NavRouteLambda = NavRouteLambda(1, 1)

        @JvmField
        public val navigateWorkbench: NavRouteLambda = NavRouteLambda(1, 2)

        @JvmField
        public val popUpToWorkbench: NavRouteLambda = NavRouteLambda(1, 3)
    }
}
