/*
 * Renders a manager's daily report from a ManagerReportDto in two Compose forms: a compact list
 * row and a fuller content card. Both read the DTO directly and keep no state, so they redraw from
 * whatever report is passed in. Nullable counts default to zero and nullable text to an empty
 * string, so a partly filled report still draws. Dates go through formatDate and the sign amount
 * through money, while submission times are cut to hour and minute in place.
 */
package app.managerreport

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.arrowIcon
import app.common.formatDate
import app.icons.commentIcon
import app.icons.recordingIcon
import com.brisatra.app.data.remote.api.ManagerReportDto

@Composable
fun ManagerReportListItem(report: ManagerReportDto) {
    Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weighted column takes all the width left after the arrow icon, which keeps the arrow
        // at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(formatDate(report.report_date), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(2.dp))
            // Any status other than exactly "submitted" gets the draft label. For a timestamp
            // ending "…T14:05:59", the replace gives "… 14:05:59", takeLast(8) gives "14:05:59"
            // and take(5) gives "14:05"; a null submitted_at leaves just the label.
            Text(
                if (report.status == "submitted") {
                    // Keep only the HH:mm part of the submission timestamp
                    "已提交 " + (report.submitted_at?.replace('T', ' ')?.takeLast(8)?.take(5) ?: "")
                } else {
                    "草稿（未推送）"
                },
                color = if (report.status == "submitted") {
                    // Colour uses the same status test as the text, so the two must change
                    // together.
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.tertiary
                },
                fontSize = 12.sp,
            )
        }
        Icon(arrowIcon(), contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
fun ManagerReportContent(report: ManagerReportDto) {
    Column(modifier = Modifier.padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Surface(modifier = Modifier.size(30.dp), shape = RoundedCornerShape(15.dp), color = MaterialTheme.colorScheme.primary) {
                Box(contentAlignment = Alignment.Center) {
                    // The avatar shows the first character of the name, or "?" when the name is
                    // null; an empty name gives an empty circle.
                    Text(
                        (report.user_name ?: "?").take(1),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            Text(report.user_name ?: "", fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
            Spacer(Modifier.width(6.dp))
            Text("销售主管", color = MaterialTheme.colorScheme.primary, fontSize = 11.sp)
            // The weighted spacer pushes the date to the row's right end.
            Spacer(Modifier.weight(1f))
            Text(formatDate(report.report_date), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                recordingIcon(),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.width(4.dp))
            Text(
                "${report.recording_count ?: 0} 条录音点评",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            // Null counts as zero, so the comment icon and count appear only when there is at
            // least one comment.
            if ((report.comment_count ?: 0) > 0) {
                Spacer(Modifier.width(14.dp))
                Icon(
                    commentIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Spacer(Modifier.width(4.dp))
                // The check above passed, so comment_count is non-null and positive here.
                Text("${report.comment_count} 条评论", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
            }
            Spacer(Modifier.weight(1f))
            // Unlike the list item, a null submitted_at still shows the suffix with nothing in
            // front of it.
            Text(
                // Keep only the HH:mm part of the submission timestamp
                (report.submitted_at?.replace('T', ' ')?.takeLast(8)?.take(5) ?: "") + " 提交",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
            )
        }
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "量房 ${report.today_measure_count ?: 0} 户 \u00b7 到店 ${report.today_visit_count ?: 0} 组",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            Spacer(Modifier.width(10.dp))
            Text(
                "签单 " + money(report.today_sign_amount ?: 0.0),
                color = Color(0xFFE04500),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        // Null, empty or whitespace-only feedback skips the whole block, spacer included; longer
        // text is cut to one line.
        report.free_text?.takeIf { it.isNotBlank() }?.let { text ->
            Spacer(Modifier.height(6.dp))
            Text("其他反馈：$text", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, maxLines = 1)
        }
    }
}
