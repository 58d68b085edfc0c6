/*
 * Lays out one payment as two padded lines. Each line puts a muted label at the start and its
 * value at the end: the first line shows the given title, and the second shows the amount in bold,
 * after a "¥" prefix, as formatted by formatMoney.
 */
package app.customer.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 两行展示：款项类型 + 名称，金额 + "¥" 前缀的格式化金额。
 */
@Composable
internal fun AmountRow(title: String, amount: Double) {
    // The color scheme is read once so that both label texts share the onSurfaceVariant tone.
    val theme = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween across the full width pins the label to the start edge and the value to the
        // end edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "款项类型",
                color = theme.onSurfaceVariant,
                fontSize = 14.sp
            )
            Text(
                text = title,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // This fixed 6.dp gap is the only spacing between the two lines, because the column uses
        // Arrangement.Top.
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "金额",
                color = theme.onSurfaceVariant,
                fontSize = 14.sp
            )
            // The prefix is joined to formatMoney's output as it is, so any grouping or decimal
            // places come from that helper.
            Text(
                text = "¥" + formatMoney(amount),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
