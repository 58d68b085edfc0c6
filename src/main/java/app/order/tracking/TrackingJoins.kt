package app.order.tracking

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.NavigationController
import app.routes.RouteItem
import com.brisatra.app.data.remote.api.OrderTrackingDto
import com.brisatra.app.data.remote.api.TrackingAlertDto

// The names under which the tracking card reads a row of GET orders/tracking.
val OrderTrackingDto.id: Int get() = order_id
val OrderTrackingDto.order_no: String get() = "#$order_id"
val OrderTrackingDto.status: String get() = order_status ?: current_stage
val OrderTrackingDto.operator: String? get() = sales_name
val TrackingAlertDto.text: String get() = label

/** The share of the six stages (sign, finance, purchase, install, complete, feedback) that are done, in percent. */
val OrderTrackingDto.progress_pct: Int
    get() = listOf(stages.sign, stages.finance, stages.purchase, stages.install, stages.complete, stages.feedback)
        .count { it.status == "done" } * 100 / 6

/** The business tabs under a page that has its own header; [current] "order" is the orders tab. */
@Composable
fun AppBottomBar(navController: NavigationController, current: String) {
    val route = if (current == "order") "orders_tab" else current
    NavigationBar {
        RouteItem.businessTabs.forEach { item ->
            NavigationBarItem(
                selected = route == item.route,
                onClick = { if (route != item.route) navController.navigate(item.route) },
                icon = { Icon(item.icon, contentDescription = item.label) },
                label = { Text(item.label) }
            )
        }
    }
}

/** The title row of the order pages when they have no back bar. */
@Composable
fun FinanceSectionSwitcher(navController: NavigationController, current: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp)) {
        Text(text = "订单跟踪", fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
