/*
 * Draws assignment log entries with Compose. EvlaToDetailContent stacks a header row with the
 * formatted creation date and operator, then a source-to-target owner row with an arrow, then a
 * remark line that appears only when a remark is present. EvlaToTransferRow is a compact single
 * row showing the same transfer. Both use the same fixed labels when the source or target owner
 * name is null.
 */
package evlato

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.customer.form.CustomerComponents
import app.location.DateUtils
import com.brisatra.app.data.remote.api.EvlaToDto
import icons.ArrowIcons

@Composable
internal fun EvlaToDetailContent(dto: EvlaToDto) {
    Column(Modifier.padding(12.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null or blank created_at shows "-". If formatDate throws, the raw string is shown
            // unchanged, so a parse failure still renders.
            val time = dto.created_at?.takeIf { it.isNotBlank() }
                ?.let { raw ->
                    try { DateUtils.formatDate(4, raw, "yyyy/MM/dd") } catch (_: Exception) { raw }
                } ?: "-"
            Text("$time 分配", color = CustomerComponents.titleText, fontSize = 14.sp, fontWeight = FontWeight.x)
            Text("操作人：${dto.operator_name}", color = CustomerComponents.secondaryText, fontSize = 12.sp)
        }
        Spacer(Modifier.height(8.dp))
        // The row shows the source name, the arrow, then the target name, with the target in the
        // accent color.
        Row(Modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(dto.from_owner_name ?: "无", color = CustomerComponents.bodyText, fontSize = 14.sp)
            Spacer(Modifier.width(8.dp))
            Icon(
                ArrowIcons.getArrowForwardIcon(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = CustomerComponents.iconTint
            )
            Spacer(Modifier.width(8.dp))
            Text(
                dto.to_owner_name ?: "公海",
                color = CustomerComponents.accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.x
            )
        }
        // The spacer sits inside the check, so a missing or blank remark leaves no extra gap.
        if (!dto.remark.isNullOrBlank()) {
            Spacer(Modifier.height(4.dp))
            Text("备注：${dto.remark}", color = CustomerComponents.secondaryText, fontSize = 12.sp)
        }
    }
}

@Composable
internal fun EvlaToTransferRow(dto: EvlaToDto) {
    // Both names take weight 1f, so they split the width left after the icon and spacer equally.
    Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(dto.from_owner_name ?: "无", Modifier.weight(1f), color = Color.d, fontSize = 13.sp)
        Icon(
            Icons.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color(0xFF7B1FA2)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            dto.to_owner_name ?: "公海",
            Modifier.weight(1f),
            color = Color(0xFF7B1FA2),
            fontSize = 14.sp,
            fontWeight = FontWeight.x
        )
    }
}
