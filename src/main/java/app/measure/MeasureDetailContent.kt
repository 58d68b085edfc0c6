/*
 * Renders the surveyor card of a measure task detail. A header row pairs a fixed title (surveyor
 * info) with a status pill whose text and colors come from the caller. An avatar row shows the
 * surveyor name and scheduled time from the task DTO, and adds the actual start time only when one
 * is present. When editable is true, a full-width outlined save button is appended that calls
 * onSave. The composable holds no state and does no saving itself, so the caller decides both the
 * badge values and what saving does.
 */
package app.measure

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto

// Surveyor section: title with status badge, avatar with name and times, and an action button when editable
@Composable
internal fun MeasureDetailContent(
    editable: Boolean,
    onSave: () -> Unit,
    bg: Color,
    label: String,
    labelColor: Color,
    info: MeasureTaskDetailDto
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // SpaceBetween pushes the title to the left edge and the badge to the right, and
        // CenterVertically lines up the 14sp title with the smaller badge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "量房师信息",
                color = TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            // RoundedCornerShape(50) is a 50 percent corner radius, so the Surface stays a pill
            // whatever the label length. bg fills the pill and labelColor colors its text, so the
            // caller supplies a pair for each status.
            Surface(
                shape = RoundedCornerShape(50),
                color = bg
            ) {
                Text(
                    text = label,
                    color = labelColor,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The avatar is a fixed 44dp circle. clip comes before background so the fill is cut
            // to the circle. The null contentDescription keeps the decorative icon from being
            // announced apart from the name.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(AvatarBackground),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AvatarTint
                )
            }
            Spacer(Modifier.width(12.dp))
            Column {
                // A null surveyor name falls back to a dash. An empty string is shown as it is.
                Text(
                    text = info.surveyor_name ?: "-",
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(2.dp))
                // The scheduled time row is always shown and passes the value straight to
                // formatDateTime. Only the actual start row below is guarded.
                Text(
                    text = "量房时间：" + formatDateTime(info.scheduled_time),
                    color = TextMuted,
                    fontSize = 12.sp
                )
                // isNullOrBlank hides this row and its 2dp spacer for null, empty or
                // whitespace-only values. In those cases the column keeps just the name and the
                // scheduled time.
                if (!info.actual_start_time.isNullOrBlank()) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = "实际开始：" + formatDateTime(info.actual_start_time),
                        color = TextMuted,
                        fontSize = 12.sp
                    )
                }
            }
        }
        // When editable is false, neither spacer nor button is emitted, so the card ends right
        // after the surveyor row.
        if (editable) {
            Spacer(Modifier.height(12.dp))
            // Text and border share one color so the button reads as a single accent. The click is
            // forwarded unchanged to onSave.
            OutlinedButton(
                onClick = onSave,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(CardRadius),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFFE74C3C)),
                border = BorderStroke(1.dp, Color(0xFFE74C3C))
            ) {
                Text("保存")
            }
        }
    }
}
