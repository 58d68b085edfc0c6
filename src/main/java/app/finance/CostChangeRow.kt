/*
 * Shows a right-aligned, bold cost amount with its remark and a fixed footer note below it. The
 * amount gets a leading plus sign only when kind is "change" and the amount is zero or more.
 */
package app.finance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.formatMoney

@Composable
fun CostChangeRow(kind: String, amount: Double, remark: String?){
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
        // For example, kind "change" with 12.5 gets "+", while kind "change" with -3.0, or any
        // other kind, gets no added sign.
        val sign = if (kind == "change" && amount >= 0) "+" else ""
        Text("$sign${formatMoney(amount)}", fontSize = 26.sp, fontWeight = FontWeight.Bold)
        // A null remark is shown as empty text, so the footer's spacing stays the same.
        Text(remark ?: "", color = ColorSecondary, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
        Text("操作留痕，结果通知相关人", color = ColorTertiary, fontSize = 11.sp, modifier = Modifier.padding(top = 8.dp))
    }
}
