/*
 * Provides three shared one-argument callbacks chosen by kind. popUp sets field a on a W_2
 * argument to true, navigateDashboard calls b on a K_2 with "dashboard" and popUp, and none
 * returns null without touching its argument.
 */
package app.ui.compose

import C3.K_2
import C3.W_2
import C3.a
import C3.b
import kotlin.jvm.internal.Lambda

class NavigateLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val popUp = NavigateLambda(1, 0)

        @JvmField
        val navigateDashboard = NavigateLambda(1, 1)

        @JvmField
        val none = NavigateLambda(1, 2)
    }

    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                markInclusive(arg)
                Unit
            }
            1 -> {
                navigateToDashboard(arg)
                Unit
            }
            else -> null
        }
    }

    private fun markInclusive(arg: Any?) {
        (arg as W_2).a = true
    }

    private fun navigateToDashboard(arg: Any?) {
        (arg as K_2).b("dashboard", popUp)
    }
}
