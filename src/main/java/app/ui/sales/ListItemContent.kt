/*
 * Renders one list entry in Compose, choosing its layout from kind. Kind 0 hands off to
 * statusChipLabel, 1 draws a notification card, 2 draws a cost-record prompt sentence, and 3 or
 * any other value draws a centred label. The confirmed flag changes each layout differently: the
 * marker and title weight, which of two messages is shown, the font weight, or the text colour.
 * Each branch casts payload to the type it expects, so a payload of the wrong type makes that cast
 * throw.
 */
package app.ui.sales

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.CostRecordDto
import com.brisatra.app.data.remote.api.NotificationDto
import app.ui.community.AppColors
import app.finance.AuditPalette
import java.util.Date
import java.util.concurrent.TimeUnit
import app.dashboard2.DashboardComponents
import calls.ActionHandlerHolder
import app.order.ui.MeasureCarForm
import app.ui.helpers.ClipModifiers

class ListItemContent(
    val kind: Int,
    val payload: Any?,
    val confirmed: Boolean
) {
    /**
     * Always builds a kind 2 entry, pairing a possibly null cost record with the confirmed flag.
     */
    constructor(confirmed: Boolean, record: CostRecordDto?) : this(2, record, confirmed)

    @Composable
    operator fun invoke() {
        // Only 0 to 3 are matched explicitly; every other kind falls to the last branch, which
        // expects an ActionHandlerHolder.
        when (kind) {
            0 -> statusChipLabel(payload, confirmed)
            1 -> {
                // Non-null cast: a null or non-NotificationDto payload throws here before anything
                // is drawn.
                val item = payload as NotificationDto
                Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.Top) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Unread marker
                        if (confirmed) {
                            // A 6dp circle in the theme's error colour, followed by a 4dp gap, so
                            // the title only shifts right when the marker is present.
                            Box(
                                modifier = Modifier
                                    .size(6.dp)
                                    .clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.error)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                        // A null title falls back to a fixed string. weight(1f) gives the title
                        // the remaining row width, so long titles are cut to one ellipsized line.
                        Text(
                            text = item.title ?: "\u7cfb\u7edf\u901a\u77e5",
                            fontSize = 12.sp,
                            fontWeight = if (confirmed) FontWeight.SemiBold else FontWeight.Normal,
                            color = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier.weight(1f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null body shows as empty text, clipped to two lines.
                    Text(
                        text = item.body ?: "",
                        fontSize = 10.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Relative time; the raw timestamp is shown when it can't be parsed
                    val relativeTime = run {
                        val ts = item.created_at
                        // A null or blank created_at skips parsing entirely and shows nothing.
                        if (ts != null && ts.isNotBlank()) {
                            try {
                                val d = DashboardComponents.inv(ts)
                                if (d != null) {
                                    // Elapsed milliseconds from the parsed time to now. A
                                    // timestamp in the future gives a negative diff, which lands
                                    // in the first branch.
                                    val diff = Date().getTime() - d.getTime()
                                    // Thresholds are checked in order and each unit truncates. For
                                    // example, 5,400,000 ms (90 minutes) fails the minute bound,
                                    // passes the day bound, and shows 1 plus the hour suffix.
                                    // Anything of 604,800,000 ms (7 days) or more shows as
                                    // month-day hour:minute in the default locale.
                                    when {
                                        diff < 60_000L -> "\u521a\u521a"
                                        diff < 3_600_000L -> TimeUnit.MILLISECONDS.toMinutes(diff).toString() + "\u5206\u949f\u524d"
                                        diff < 86_400_000L -> TimeUnit.MILLISECONDS.toHours(diff).toString() + "\u5c0f\u65f6\u524d"
                                        diff < 604_800_000L -> TimeUnit.MILLISECONDS.toDays(diff).toString() + "\u5929\u524d"
                                        else -> java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.getDefault()).format(d)
                                    }
                                } else ts
                            } catch (_: Exception) { ts }
                        } else ""
                    }
                    Text(
                        text = relativeTime,
                        fontSize = 9.sp,
                        color = MaterialTheme.colorScheme.outline
                    )
                }
            }
            2 -> {
                val item = payload as CostRecordDto?
                val text: String
                // Both messages embed item_name, which is empty when the record or the name is
                // null. Only the confirmed message adds a yen amount, formatted by
                // ClipModifiers.formatAmount.
                if (confirmed) {
                    text = "\u786e\u8ba4\u5df2\u4e3a\u300c" +
                        (item?.item_name ?: "") +
                        "\u300d\u6253\u6b3e \u00a5" +
                        ClipModifiers.formatAmount(item?.amount) +
                        "\uff1f\u6838\u9500\u540e\u5f55\u5165\u4eba\u5c06\u6536\u5230\u6253\u6b3e\u901a\u77e5\u3002"
                } else {
                    text = "\u64a4\u9500\u540e\u300c" +
                        (item?.item_name ?: "") +
                        "\u300d\u5c06\u56de\u5230\u5f85\u6838\u9500\u72b6\u6001\uff0c\u5f55\u5165\u4eba\u4f1a\u6536\u5230\u64a4\u9500\u63d0\u9192\u3002"
                }
                // AuditPalette.colorError is converted to ULong and passed to Color, which reads
                // it as a packed colour value.
                Text(
                    text = text,
                    fontSize = 13.sp,
                    color = Color(AuditPalette.colorError.toULong())
                )
            }
            3 -> {
                // Non-null cast to MeasureCarForm. The label is centred with 12dp side padding,
                // and confirmed raises its weight to Medium.
                val item = payload as MeasureCarForm
                Box(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = item.label,
                        fontSize = 12.sp,
                        fontWeight = if (confirmed) FontWeight.Medium else FontWeight.Normal
                    )
                }
            }
            else -> {
                // The weight is always Medium here; confirmed only switches the text to white,
                // otherwise it uses AppColors.textPrimary.
                val item = payload as ActionHandlerHolder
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
        }
    }
}
