/*
 * Turns a tapped stat or card key into a navigation route. The route carries the stats' date
 * range, the selected scope and, for a specific member, the member id as query parameters. If
 * either date is missing, only the bare route is opened.
 */
package app.dashboard2

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.ui.sales.SalesScope
import kotlin.jvm.internal.Lambda

// Kind 0 opens the customer list for a stat, kind 1 opens the orders (or performance) page for a card key.
class ReportNavigationLambda private constructor(
    private val kind: Int,
    private val nav: NavController,
    private val stats: DashboardStats,
    private val scope: MutableState<SalesScope>,
    private val memberId: MutableState<Int>
) : Lambda<Unit>(1), (String) -> Unit {

    /**
     * Passing the navigation controller first selects kind 1; the overload below, with stats
     * first, selects kind 0. Swapping the first two arguments therefore changes which page opens.
     */
    constructor(
        nav: NavController,
        stats: DashboardStats,
        scope: MutableState<SalesScope>,
        memberId: MutableState<Int>
    ) : this(1, nav, stats, scope, memberId)

    constructor(
        stats: DashboardStats,
        nav: NavController,
        scope: MutableState<SalesScope>,
        memberId: MutableState<Int>
    ) : this(0, nav, stats, scope, memberId)

    override fun invoke(stat: String) {
        when (kind) {
            0 -> {
                val start = stats.start
                val end = stats.end
                // A null or blank start or end drops all filters and opens the plain customers
                // route.
                if (!start.isNullOrBlank() && !end.isNullOrBlank()) {
                    // Scope is mapped by ordinal, so reordering SalesScope changes the parameter.
                    // Here ordinal 0 yields an empty scope, while the orders branch sends
                    // viewable.
                    val scopeParam = when (scope.value.ordinal) {
                        0 -> ""
                        1 -> "mine"
                        2 -> "member"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The member id is sent only for the SPECIFIC scope with a positive id;
                    // otherwise the URL ends in memberId= with no value.
                    val targetMember = if (scope.value == SalesScope.SPECIFIC && memberId.value > 0)
                        memberId.value.toString()
                    else
                        ""
                    // Dates go through Uri.encode, so a start of a b is sent as a%20b.
                    nav.navigate(
                        "customers?stat=$stat&start=${Uri.encode(start)}&end=${Uri.encode(end)}&scope=$scopeParam&memberId=$targetMember"
                    )
                } else {
                    nav.navigate("customers")
                }
            }
            else -> {
                // The target key opens performance regardless of dates or scope.
                if (stat == "target") {
                    nav.navigate("performance")
                } else {
                    val start = stats.start
                    val end = stats.end
                    if (!start.isNullOrBlank() && !end.isNullOrBlank()) {
                        val scopeParam = when (scope.value.ordinal) {
                            0 -> "viewable"
                            1 -> "mine"
                            2 -> "member"
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val targetMember = if (scope.value == SalesScope.SPECIFIC && memberId.value > 0)
                            memberId.value.toString()
                        else
                            ""
                        nav.navigate(
                            "orders?createdStart=${Uri.encode(start)}&createdEnd=${Uri.encode(end)}&scope=$scopeParam&memberId=$targetMember"
                        )
                    } else {
                        nav.navigate("orders")
                    }
                }
            }
        }
    }
}
