/*
 * Renders the address block of a measure task's detail view from the given dto. It shows a header
 * with a badge for whether located_at is set, the address line, and, once located, a caption with
 * the location time and coordinates. When canPick is true it adds a locate button and, if a second
 * callback is given, an outlined picker button, each with a hint line. The composable holds no
 * state of its own: taps only call onPick or onWechatPick, and the caller must pass a new dto and
 * loading flags for the view to change.
 */
package app.measure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import app.location.DateUtils

/**
 * Passing null for onWechatPick hides the outlined button and its hint; wechatPickLoading disables
 * only that button, separately from loading, which disables the main one.
 */
@Composable
fun MeasureLocationPickSection(
    dto: MeasureTaskDetailDto,
    canPick: Boolean,
    loading: Boolean,
    onPick: () -> Unit,
    onWechatPick: (() -> Unit)?,
    wechatPickLoading: Boolean,
) {
    Column(Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("量房地址", color = MeasureColors.TitleText, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            // A 999.dp corner radius is larger than the badge's height, so the corners round fully
            // into a pill.
            Surface(
                shape = RoundedCornerShape(999.dp),
                color = if (dto.located_at != null) MeasureColors.LocatedBadge else MeasureColors.UnlocatedBadge,
            ) {
                Text(if (dto.located_at != null) "已定位" else "未定位")
            }
        }
        Spacer(Modifier.height(10.dp))
        Row {
            Icon(
                Icons.Filled.LocationOn,
                contentDescription = null,
                modifier = Modifier.size(16.dp).padding(vertical = 1.dp),
                tint = MeasureColors.SecondaryText,
            )
            Spacer(Modifier.width(6.dp))
            // A null address falls back to a placeholder string rather than leaving the row empty.
            Text(text = dto.address ?: "暂无地址", color = MeasureColors.BodyText, fontSize = 14.sp)
        }
        // The caption appears only after a location has been recorded, so the null branch below is
        // reached only through a blank timestamp.
        if (dto.located_at != null) {
            Spacer(Modifier.height(6.dp))
            val locText = buildString {
                val locatedAt = dto.located_at
                // Blank timestamps show "-", unparsable ones are shown as received
                val loc = if (locatedAt != null && !locatedAt.isBlank()) {
                    try { DateUtils.formatDateOrFallback(6, locatedAt, null) } catch (_: Exception) { locatedAt }
                } else {
                    "-"
                }
                append("定位时间：$loc")
                // Coordinates are added only when both are non-null, each with six decimals, so
                // 31.23 shows as 31.230000.
                if (dto.latitude != null && dto.longitude != null) {
                    append(" · 坐标 ${"%.6f".format(dto.latitude)}, ${"%.6f".format(dto.longitude)}")
                }
            }
            Text(locText, color = MeasureColors.SecondaryText, fontSize = 12.sp)
        }
        if (canPick) {
            Spacer(Modifier.height(12.dp))
            // Disabling the button while loading stops repeat taps from starting a second locate.
            // Its colour switches to the secondary tone once located_at is set.
            Button(
                onClick = onPick,
                modifier = Modifier.fillMaxWidth().height(40.dp),
                enabled = !loading,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (dto.located_at != null) MeasureColors.SecondaryText else MeasureColors.Primary
                ),
            ) {
                // The label receives the dto as well as the loading flag, so its content can
                // depend on whether a location already exists.
                LocateButtonLabel(loading = loading, dto = dto)
            }
            Spacer(Modifier.height(4.dp))
            Text("到达现场后点击定位，系统自动记录坐标并校正地址", color = MeasureColors.HintText, fontSize = 11.sp)
            if (onWechatPick != null) {
                Spacer(Modifier.height(8.dp))
                OutlinedButton(
                    onClick = onWechatPick,
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    enabled = !wechatPickLoading,
                    shape = RoundedCornerShape(8.dp),
                ) {
                    WechatPickButtonLabel(loading = wechatPickLoading)
                }
                Spacer(Modifier.height(4.dp))
                Text(
                    "跳转微信小程序选位置，坐标自动回填；提前录入不标记到场，提交前仍需到场定位",
                    color = MeasureColors.HintText,
                    fontSize = 11.sp,
                )
            }
        }
    }
}
