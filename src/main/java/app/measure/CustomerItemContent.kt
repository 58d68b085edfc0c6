/*
 * Renders one customer row in one of three layouts chosen by index. Index 0 shows a gradient
 * initial avatar, the name, and a subtitle of masked phone plus community. Index 1 shows a compact
 * two-line text block. Any other value shows an avatar with the name, phone and stage. Only the
 * passed CustomerDto is read, and nothing is stored between calls.
 */
package app.measure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.brisatra.app.data.remote.api.CustomerDto

/** 客户列表项内容，index 选择三种样式之一 */
@Composable fun CustomerItemContent(index: Int, customer: CustomerDto) {
    // Any index other than 0 or 1, including negatives, falls through to the last branch.
    when (index) {
        0 -> Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(40.dp).clip(CircleShape).background(Brush.horizontalGradient(listOf(colorSlate, colorTeal))), contentAlignment = Alignment.Center) {
                // An empty name shows "?" as the initial here, whereas the last branch's take(1)
                // leaves that avatar blank.
                Text(text = customer.name.firstOrNull()?.toString() ?: "?", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.width(12.dp))
            // The subtitle skips a blank phone or community, and adds the " · " separator before
            // the community only when a phone was written first; for example, 12345678 becomes
            // "123 **** 5678".
            Column(Modifier.weight(1f)) {
                Text(text = customer.name, color = colorAccent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.height(2.dp))
                // 手机号长度不少于 7 位时中间打码
                Text(text = buildString { customer.phone?.takeIf { it.isNotBlank() }?.let { append(if (it.length >= 7) it.take(3) + " **** " + it.takeLast(4) else it) }; customer.community?.takeIf { it.isNotBlank() }?.let { if (isNotEmpty()) append(" · "); append(customer.community) } }, color = colorTextSecondary, fontSize = 12.sp)
            }
        }
        1 -> Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            Text(text = customer.name, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            // Nulls are dropped and identical strings are merged before joining, but blank entries
            // are kept; if the joined text is blank, for example when no fields are present, "-"
            // is shown.
            Text(text = listOfNotNull(customer.phone, customer.community, customer.address).distinct().joinToString(" · ").ifBlank { "-" }, fontSize = 12.sp, color = Color.Gray, maxLines = 1)
        }
        else -> Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(40.dp).clip(CircleShape).background(Brush.linearGradient(listOf(AppColors.primaryGradientStart, AppColors.primaryGradientEnd))), contentAlignment = Alignment.Center) {
                Text(text = customer.name.take(1), color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(text = customer.name, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = AppColors.textPrimary)
                Spacer(Modifier.height(2.dp))
                // A missing phone or stage each shows "-", so both slots always appear, for
                // example "- · -".
                Text(text = "${customer.phone ?: "-"} · ${customer.stage ?: "-"}", fontSize = 12.sp, color = AppColors.textSecondary)
            }
        }
    }
}
