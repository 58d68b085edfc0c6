/*
 * Holds one-argument actions chosen by kind: kind 0 draws a thin divider on a draw scope, and the
 * rest configure a C3 builder by setting flags. Kinds 1, 3, 5 and 11 set b on a W_2. Kinds 2, 4, 6
 * and 12 call b("dashboard", …) with one of those W_2 actions, then set b and c on a K_2. All
 * other kinds set only b on a K_2.
 */
package app.profile

import C3.K_2
import C3.W_2
import C3.b
import C3.c
import V0.B
import V0.c
import V0.v0

// Draw and navigation option lambdas; kind selects the action.
class NavigationActions(val kind: Int) : (Any) -> Unit {
    /**
     * Each branch casts arg to the type it expects, so passing the wrong type throws
     * ClassCastException.
     */
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                // line along the bottom edge
                val scope = arg as V0.d_2
                // Both ends share the y value S0.f_2.b(scope.c()); x runs from 0 to
                // S0.f_2.d(scope.c()), and the width is scope.B(0.5f).
                V0.d_2.v0(
                    scope,
                    DividerColor,
                    S6.d_2.e(0.0f, S0.f_2.b(scope.c())),
                    S6.d_2.e(S0.f_2.d(scope.c()), S0.f_2.b(scope.c())),
                    scope.B(0.5.toFloat()),
                    0,
                    496
                )
            }
            1 -> {
                val builder = arg as W_2
                builder.b = true
            }
            2 -> {
                val builder = arg as K_2
                // The nested action passed here is the kind 1 instance; kinds 4, 6 and 12 pair
                // with kinds 3, 5 and 11 in the same way.
                builder.b("dashboard", PopUpInclusive1)
                builder.b = true
                builder.c = true
            }
            3 -> {
                val builder = arg as W_2
                builder.b = true
            }
            4 -> {
                val builder = arg as K_2
                builder.b("dashboard", PopUpInclusive2)
                builder.b = true
                builder.c = true
            }
            5 -> {
                val builder = arg as W_2
                builder.b = true
            }
            6 -> {
                val builder = arg as K_2
                builder.b("dashboard", PopUpInclusive3)
                builder.b = true
                builder.c = true
            }
            7 -> {
                val builder = arg as K_2
                builder.b = true
            }
            // Kinds 7 to 10, 13, 14 and the else branch all behave identically.
            8 -> {
                val builder = arg as K_2
                builder.b = true
            }
            9 -> {
                val builder = arg as K_2
                builder.b = true
            }
            10 -> {
                val builder = arg as K_2
                builder.b = true
            }
            11 -> {
                val builder = arg as W_2
                builder.b = true
            }
            12 -> {
                val builder = arg as K_2
                builder.b("dashboard", PopUpInclusive4)
                builder.b = true
                builder.c = true
            }
            13 -> {
                val builder = arg as K_2
                builder.b = true
            }
            14 -> {
                val builder = arg as K_2
                builder.b = true
            }
            else -> {
                val builder = arg as K_2
                builder.b = true
            }
        }
    }

    /**
     * Sixteen shared instances cover kinds 0 to 15. Kind 15 runs the else branch, as does any kind
     * outside 0 to 14.
     */
    companion object {
        @JvmField
        val BottomDivider = NavigationActions(0)

        @JvmField
        val PopUpInclusive1 = NavigationActions(1)

        @JvmField
        val PopUpToDashboard1 = NavigationActions(2)

        @JvmField
        val PopUpInclusive2 = NavigationActions(3)

        @JvmField
        val PopUpToDashboard2 = NavigationActions(4)

        @JvmField
        val PopUpInclusive3 = NavigationActions(5)

        @JvmField
        val PopUpToDashboard3 = NavigationActions(6)

        @JvmField
        val SingleTop1 = NavigationActions(7)

        @JvmField
        val SingleTop2 = NavigationActions(8)

        @JvmField
        val SingleTop3 = NavigationActions(9)

        @JvmField
        val SingleTop4 = NavigationActions(10)

        @JvmField
        val PopUpInclusive4 = NavigationActions(11)

        @JvmField
        val PopUpToDashboard4 = NavigationActions(12)

        @JvmField
        val SingleTop5 = NavigationActions(13)

        @JvmField
        val SingleTop6 = NavigationActions(14)

        @JvmField
        val SingleTop7 = NavigationActions(15)
    }
}
