// The audit centre's shared pieces that the finance screens import from app.ui.components.
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.DatePeriod
import app.format.fmtMoney
import app.format.fmtTime

/** A white card around [content]. */
@Composable
fun ContentCard(content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Column(Modifier.padding(horizontal = 14.dp, vertical = 6.dp), content = content)
    }
}

/** A load's error with 重试. */
@Composable
fun ErrorMessage(message: String, onRetry: () -> Unit) {
    ContentCard {
        Text(message, color = Color(0xFFDC2626), fontSize = 13.sp)
        TextButton(onClick = onRetry) { Text("重试") }
    }
}

@Composable
fun SectionTitle(title: String) {
    Text(title, modifier = Modifier.padding(top = 6.dp), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
}

/** The period pills: [options] in a row, [selected] marked. */
@Composable
fun PeriodSelector(selected: DatePeriod, onSelect: (DatePeriod) -> Unit, options: List<DatePeriod>) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        options.forEach { option ->
            FilterChip(selected = option == selected, onClick = { onSelect(option) }, label = { Text(option.label, fontSize = 12.sp) })
        }
    }
}

/** The finance cards' amounts: 1,234.50. */
fun formatAmount(amount: Double): String = amount.fmtMoney()

/** yyyy-MM-dd HH:mm of a server time; "-" without one. */
fun formatDateTime(value: String?): String = value.fmtTime()

/** One row of a finance card: title and [sub] on the left, [trailing] in the [tone] colour on the right, [extra] below. */
@Composable
fun CardRow(
    title: String,
    sub: String,
    trailing: String,
    tone: Long = app.finance.AuditPalette.colorText,
    extra: (@Composable () -> Unit)? = null,
    hasDivider: Boolean = false,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Color(app.finance.AuditPalette.colorText.toULong()))
                Text(sub, fontSize = 11.5.sp, color = Color(app.finance.AuditPalette.colorSecondary.toULong()))
            }
            Text(trailing, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = Color(tone.toULong()))
        }
        extra?.invoke()
    }
    if (hasDivider) HorizontalDivider(color = Color(app.finance.AuditPalette.chipBackground.toULong()))
}

/** Bars of (label, amount, colour), each as long as its share of the largest amount; a colour is a Color or a packed one. */
@Composable
fun CostBars(items: List<Triple<String, Double, Any>>) {
    val max = items.maxOfOrNull { it.second }?.takeIf { it > 0.0 } ?: 1.0
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items.forEach { (label, amount, colour) ->
            val color = colour as? Color ?: Color((colour as Long).toULong())
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(label, fontSize = 12.sp)
                Text(formatAmount(amount), fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
            Box(Modifier.fillMaxWidth((amount / max).toFloat().coerceIn(0f, 1f)).height(6.dp).background(color, RoundedCornerShape(3.dp)))
        }
    }
}
