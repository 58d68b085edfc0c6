/*
 * Describes the business bottom bar as data: each RouteItem pairs a route string with its tab
 * label and its icon. The companion object holds the fixed list of tabs.
 */
package app.routes

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

/** One tab of the business bottom bar: its route, label and icon. */
data class RouteItem(val route: String, val label: String, val icon: ImageVector) {
    /**
     * Five tabs, drawn in list order from dashboard to profile. Putting the tabs in another order
     * here moves them on the bar.
     */
    companion object {
        /** The business tabs, in bar order. */
        @JvmField
        val businessTabs = listOf(
            RouteItem("dashboard", "首页", Icons.Filled.Home),
            RouteItem("customers", "客户", Icons.Filled.Person),
            RouteItem("orders_tab", "订单", Icons.Filled.List),
            RouteItem("messages_tab", "消息", Icons.Filled.Email),
            RouteItem("profile", "我的", Icons.Filled.AccountCircle)
        )
    }
}
