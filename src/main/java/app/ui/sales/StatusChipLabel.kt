// Kind 0 of ListItemContent (the customer list's status chip label: 全部 or 未及时跟进, white on the selected chip), moved here
// unchanged so that it builds while the merge's other kinds wait for theirs (the kind calls it).
package app.ui.sales

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.community.AppColors

@Composable
fun statusChipLabel(payload: Any?, confirmed: Boolean) {
    val item = payload as ActionHandler
    Box(
        modifier = Modifier.padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = item.label,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = if (confirmed) Color.White else AppColors.textPrimary
        )
    }
}
