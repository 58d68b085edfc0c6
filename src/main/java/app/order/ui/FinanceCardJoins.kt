// Joins: the status tone, badge, timeline row and money format that the finance cards (app.finance.CardContentLambda) call.
package app.order.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feedback.ui.FeedbackColors
import app.format.fmtTime
import app.theme.AppColors
import com.brisatra.app.data.remote.api.TimelineDto

/** The tone of a status tag. */
enum class FeedbackAction { SUCCESS, WARNING, INFO, ERROR, NEUTRAL }

fun formatMoney(amount: Double): String = app.util.formatMoney(amount)

/** A status tag in its tone's colours. */
@Composable
fun StatusBadge(label: String, tone: FeedbackAction) {
    val (color, background) = when (tone) {
        FeedbackAction.SUCCESS -> FeedbackColors.success to FeedbackColors.successBackground
        FeedbackAction.WARNING -> FeedbackColors.warning to FeedbackColors.warningBackground
        FeedbackAction.INFO -> AppColors.Info to AppColors.InfoBg
        FeedbackAction.ERROR -> FeedbackColors.danger to FeedbackColors.dangerBackground
        FeedbackAction.NEUTRAL -> AppColors.TextSecondary to AppColors.Background
    }
    Surface(color = background, contentColor = color, shape = RoundedCornerShape(4.dp)) {
        Text(label, fontSize = 11.sp, modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp))
    }
}

/** One node of an order's timeline: its name, status and times; [last] ends the line. */
@Composable
fun showTimelineItem(item: TimelineDto, last: Boolean) {
    Row(Modifier.fillMaxWidth().padding(vertical = if (last) 0.dp else 4.dp)) {
        Column(Modifier.weight(1f)) {
            Text(item.node_name, fontSize = 14.sp, color = FeedbackColors.textPrimary)
            Text(listOfNotNull(item.started_at, item.completed_at).joinToString(" → ") { it.fmtTime() }, fontSize = 11.sp, color = FeedbackColors.textSecondary)
        }
        StatusBadge(item.status, if (item.status == "completed") FeedbackAction.SUCCESS else FeedbackAction.NEUTRAL)
    }
}
