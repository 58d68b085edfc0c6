/*
 * Draws one selectable order row: a selection icon followed by the order id and status, then the
 * amount and creation date. caseIndex 0 gives the larger variant, with more padding, a bigger icon
 * and font, a weighted text column and an amount label. Any other index gives a compact row.
 */
package app.aftersale.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.challenge.D
import com.brisatra.app.data.remote.api.OrderDto

@Composable
fun OrderRowContent(selected: Boolean, order: OrderDto, caseIndex: Int) = when (caseIndex) {
    0 -> Row(Modifier.padding(12.dp), Arrangement.Start, Alignment.CenterVertically) {
        // The selected state changes both the icon and its tint, which switches to the theme's
        // primary color.
        Icon(if (selected) T3.u_2.D() else t0.f_2.g(), null, Modifier.size(20.dp), tint = if (selected) MaterialTheme.colorScheme.primary else T0.r_2.d)
        Spacer(Modifier.width(10.dp))
        // A weight of 1f makes the text column take all the row width left after the icon and
        // spacer.
        Column(Modifier.weight(1f), Arrangement.Top, Alignment.Start) {
            Text("订单 #${order.id} · ${order.order_status ?: "-"}", fontSize = 14.sp, fontWeight = u1.k_2.x)
            // contract_amount is used when it is above zero, otherwise total_amount. It is
            // formatted with grouping and no decimals, so 0 and 12345.6 give "12,346". Only the
            // first ten characters of created_at are shown.
            Text("金额 ¥${"%,.0f".format(order.contract_amount.let { if (it > 0) it else null } ?: order.total_amount)} · ${order.created_at?.take(10) ?: ""}",
                color = T0.r_2.d, fontSize = 12.sp)
        }
    }
    else -> Row(Modifier.padding(10.dp), Arrangement.Start, Alignment.CenterVertically) {
        Icon(if (selected) T3.u_2.D() else t0.f_2.g(), null, Modifier.size(18.dp), tint = if (selected) MaterialTheme.colorScheme.primary else T0.r_2.d)
        Spacer(Modifier.width(8.dp))
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            Text("订单 #${order.id} · ${order.order_status ?: "-"}", fontSize = 13.sp, fontWeight = u1.k_2.x)
            // Same amount and date rule as the larger row, without the label and with a smaller
            // font.
            Text("¥${"%,.0f".format(order.contract_amount.let { if (it > 0) it else null } ?: order.total_amount)} · ${order.created_at?.take(10) ?: ""}",
                color = T0.r_2.d, fontSize = 11.sp)
        }
    }
}
