// The customer list's row, which the first commit's CustomerLazyListBuilder calls (showCustomerCard) and no file holds:
// written from that call. The name with the level and stage, the phone, community and source, the last follow-up, and a
// check box while the list selects; a tap runs [onClick] (ActionCallbacks kind 0), a long press [onLongClick] (SwitchAction
// kind 2). The appointment figures that the builder hands on are filled by no file, so the card shows none.
package app.ui.helpers

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.local.entity.CustomerEntity

@OptIn(ExperimentalFoundationApi::class)
@Suppress("UNUSED_PARAMETER")
@Composable
fun showCustomerCard(
    customer: CustomerEntity,
    selected: Boolean,
    selecting: Boolean,
    appointmentStats: Map<*, *>,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
            .background(if (selected) AppColors.PrimaryLight else AppColors.Surface, RoundedCornerShape(8.dp))
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(12.dp)
    ) {
        if (selecting) Checkbox(selected, { onClick() })
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(customer.name, fontSize = 16.sp, color = AppColors.TextPrimary, modifier = Modifier.weight(1f))
                listOfNotNull(customer.intent_level, customer.stage).takeIf { it.isNotEmpty() }
                    ?.let { Text(it.joinToString(" · "), fontSize = 12.sp, color = AppColors.Primary) }
            }
            Text(listOfNotNull(customer.phone, customer.community, customer.source).joinToString("  "), fontSize = 13.sp, color = AppColors.TextSecondary)
            customer.last_follow_at?.let { Text("最近跟进 ${it.take(16)}", fontSize = 12.sp, color = AppColors.TextHint) }
        }
    }
}
