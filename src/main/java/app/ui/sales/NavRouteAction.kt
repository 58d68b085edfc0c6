package app.ui.sales

import app.ui.common.IdentityPickerNavOptions
import app.ui.navigation.DashboardNavOptions
import kotlin.jvm.internal.Lambda

/** 按索引执行的导航动作。 */
class NavRouteAction(
    @JvmField val navigator: C3.G_2,
    @JvmField val routeIndex: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * Callers fix these positions: CustomerPickerContent uses 0 and 1, CreateTaskContent uses 2
     * and 3. Inserting or reordering cases changes where those buttons lead. Several indices share
     * a route; 1, 10, 12 and 18 all open "messages".
     */
    override fun invoke(): Any = when (routeIndex) {
        0 -> C3.G_2.m(navigator, "public-sea", null, 6)
        1 -> C3.G_2.m(navigator, "messages", null, 6)
        2 -> C3.G_2.m(navigator, "customer-analysis", null, 6)
        3 -> C3.G_2.m(navigator, "customer/create", null, 6)
        4 -> {
            C.o_2.q0(navigator)
            Unit
        }
        5 -> C3.H_2()
        6 -> {
            navigator.n()
            Unit
        }
        7 -> C3.G_2.m(navigator, "daily-report-history", null, 6)
        8 -> {
            navigator.n()
            Unit
        }
        9 -> {
            navigator.n()
            Unit
        }
        10 -> C3.G_2.m(navigator, "messages", null, 6)
        11 -> C3.G_2.m(navigator, "performance", null, 6)
        12 -> C3.G_2.m(navigator, "messages", null, 6)
        13 -> C3.G_2.m(navigator, "dial", null, 6)
        14 -> C3.G_2.m(navigator, "customers", null, 6)
        15 -> C3.G_2.m(navigator, "order/create", null, 6)
        16 -> C3.G_2.m(navigator, "performance", null, 6)
        17 -> C3.G_2.m(navigator, "customer-analysis", null, 6)
        18 -> C3.G_2.m(navigator, "messages", null, 6)
        19 -> C3.G_2.m(navigator, "daily-report", null, 6)
        20 -> C3.G_2.m(navigator, "daily-report-team", null, 6)
        21 -> C3.G_2.m(navigator, "assign-logs", null, 6)
        22 -> C3.G_2.m(navigator, "admin/data-viewer", null, 6)
        // Calls l("dashboard") only when i() returns null. Otherwise this case takes the same n()
        // path as 24 to 26.
        23 -> {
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
