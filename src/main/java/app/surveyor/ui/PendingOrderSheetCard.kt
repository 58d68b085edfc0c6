/*
 * Renders one pending order sheet as a padded column. The column holds a header row (customer
 * name, coloured status badge, trailing action label), then an optional one-line address and, if
 * the caller asks, an optional return reason. The caller picks the badge colour and text through
 * accent and statusLabel, so the card holds no logic for choosing them. A null or blank address or
 * return reason drops both the text and the spacer above it.
 */
package app.surveyor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.ui.theme.AlertText
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import com.brisatra.app.data.remote.api.PendingOrderSheetDto

@Composable
fun PendingOrderSheetCard(
    sheet: PendingOrderSheetDto,
    showReturnReason: Boolean,
    accent: Color,
    statusLabel: String,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f, fill = false) lets a long name shrink and ellipsize so the badge and
            // action label stay visible, while a short name keeps its natural width; a null name
            // falls back to a fixed label.
            Text(
                text = sheet.customer_name ?: "\u5ba2\u6237",
                modifier = Modifier.weight(1f, fill = false),
                color = TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                statusLabel,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(accent)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            )
            // This spacer takes all leftover width, pushing the action label to the row's right
            // edge.
            Spacer(Modifier.weight(1f))
            Text("\u53bb\u6539\u5355 ›", color = accent, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
        sheet.address?.takeIf { it.isNotBlank() }?.let {
            Spacer(Modifier.height(3.dp))
            Text(
                it,
                color = TextSecondary,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        if (showReturnReason) {
            // Needs both the flag and a non-blank reason; this text may take two lines before
            // ellipsizing, one more than the address.
            sheet.return_reason?.takeIf { it.isNotBlank() }?.let {
                Spacer(Modifier.height(6.dp))
                Text(
                    "\u9000\u56de\u539f\u56e0\uff1a$it",
                    color = AlertText,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}
