// Joins: the navigation options of NavRouteAction 23 (to dashboard, when no page lies below): one copy of the dashboard on top.
package app.ui.navigation

import androidx.navigation.NavOptionsBuilder

object DashboardNavOptions {
    @JvmField val instance: (NavOptionsBuilder) -> Any? = { it.launchSingleTop = true }
}
