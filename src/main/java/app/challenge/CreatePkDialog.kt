package app.challenge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.brisatra.app.data.remote.api.SalesUserDto

/** 发起 PK：选对手和 PK 指标，确定后交给 [onConfirm]（对手 id、指标）。 */
@Composable
fun CreatePkDialog(
    visible: Boolean,
    candidates: List<SalesUserDto>,
    submitting: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Int, String) -> Unit
) {
    if (!visible) return
    val opponent = remember(visible) { mutableStateOf(0) }
    val metric = remember(visible) { mutableStateOf("amount") }
    val error = remember(visible) { mutableStateOf<String?>(null) }
    val metrics = METRIC_LABELS.map { (value, label) -> PkMetricOption(value, label) }
    AlertDialog(
        onDismissRequest = { if (!submitting) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = { if (opponent.value == 0) error.value = "请选择对手" else onConfirm(opponent.value, metric.value) },
                enabled = !submitting
            ) { Text("发起") }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !submitting) { Text("取消") } },
        title = { Text("发起 PK") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                SalesUserSelector(candidates, opponent.value, { opponent.value = it; error.value = null }, Modifier)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    metrics.forEach { option ->
                        FilterChip(selected = metric.value == option.value, onClick = { metric.value = option.value }, label = { Text(option.label) })
                    }
                }
                error.value?.let { Text(it, color = AppColors.Danger, fontSize = 12.sp) }
            }
        }
    )
}
