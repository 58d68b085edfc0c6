/*
 * Maps a fixed routeIndex to one navigation step on navigator, run when the action is invoked with
 * no arguments. Most indices call navigate with a route string, and several call navigator.n().
 * The rest go through C.o_2 helpers, navigator.l with nav options, or C3.H_2(). Some routes are
 * reached by more than one index: messages by 1, 10, 12 and 18, and performance by 11 and 16.
 */
package app.ui.sales

import app.ui.common.IdentityPickerNavOptions
import app.ui.navigation.DashboardNavOptions
import kotlin.jvm.internal.Lambda
import C3.i
import C3.l
import C3.n
import app.finance.q0

/** 按索引执行的导航动作。 */
class NavRouteAction(
    @JvmField val navigator: C3.G_2,
    @JvmField val routeIndex: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * Branches calling navigate or navigator.l return that call's result, and index 5 returns the
     * C3.H_2() value; the other branches return Unit. Any index below 0 or above 28 falls to
     * navigator.n().
     */
    override fun invoke(): Any = when (routeIndex) {
        0 -> navigator.navigate("public-sea")
        1 -> navigator.navigate("messages")
        2 -> navigator.navigate("customer-analysis")
        3 -> navigator.navigate("customer/create")
        4 -> {
            C.o_2.q0(navigator)
            Unit
        }
        5 -> C3.H_2()
        6 -> {
            navigator.n()
            Unit
        }
        7 -> navigator.navigate("daily-report-history")
        8 -> {
            navigator.n()
            Unit
        }
        9 -> {
            navigator.n()
            Unit
        }
        10 -> navigator.navigate("messages")
        11 -> navigator.navigate("performance")
        12 -> navigator.navigate("messages")
        13 -> navigator.navigate("dial")
        14 -> navigator.navigate("customers")
        15 -> navigator.navigate("order/create")
        16 -> navigator.navigate("performance")
        17 -> navigator.navigate("customer-analysis")
        18 -> navigator.navigate("messages")
        19 -> navigator.navigate("daily-report")
        20 -> navigator.navigate("daily-report-team")
        21 -> navigator.navigate("assign-logs")
        22 -> navigator.navigate("admin/data-viewer")
        23 -> {
            // When navigator.i() is null, index 23 goes to dashboard with
            // DashboardNavOptions.instance instead of calling n().
            if (navigator.i() != null) {
                navigator.n()
            } else {
                navigator.l("dashboard", DashboardNavOptions.instance)
            }
            Unit
        }
        24, 25, 26 -> {
            navigator.n()
            Unit
        }
        27 -> navigator.l("identity_picker", IdentityPickerNavOptions.instance)
        28 -> {
            C.o_2.r0(navigator)
            Unit
        }
        else -> {
            navigator.n()
            Unit
        }
    }
}
