// Joins: the card, stat row, error state and amount format the receivables ledger (app.ui.sales.renderReceivables) calls.
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.AuditPalette
import app.finance.CardContentLambda
import app.finance.ErrorPanel
import app.format.fmtMoney

fun formatAmount(amount: Double): String = amount.fmtMoney()

/** A load's error with 重试. */
@Composable
fun ErrorState(message: String, modifier: Modifier?, onRetry: () -> Unit) = ErrorPanel(message, onRetry)

/** A white finance card around [content]. */
@Composable
fun FCard(modifier: Modifier?, content: @Composable ColumnScope.() -> Unit) {
    Card(
        (modifier ?: Modifier).fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = content
    )
}

@Composable
fun FCard(modifier: Modifier?, content: CardContentLambda) = FCard(modifier) { content(this) }

/** Figures side by side: (value, label, value colour or null). */
@Composable
fun StatRow(items: List<Triple<String, String, Long?>>, modifier: Modifier?) {
    Row((modifier ?: Modifier).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items.forEach { (value, label, tone) ->
            Card(Modifier.weight(1f), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                Column(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(value, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color((tone ?: AuditPalette.colorText).toULong()))
                    Text(label, fontSize = 11.sp, color = Color(AuditPalette.colorSecondary.toULong()))
                }
            }
        }
    }
}
