/*
 * Click handler that navigates with the given NavController, building the route from the order's
 * customer_id or id.
 */
package app.order.ui

import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.OrderDto
import kotlin.jvm.internal.Lambda

// 0 跳转到订单客户，其余跳转到订单时间线
class OrderTimelineAction(val navController: NavController, val orderDto: OrderDto, val enabled: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Any enabled value other than 0 takes the timeline route.
        when (enabled) {
            0 -> navController.navigate("customer/${orderDto.customer_id}")
            else -> navController.navigate("order/${orderDto.id}/timeline")
        }
    }
}
