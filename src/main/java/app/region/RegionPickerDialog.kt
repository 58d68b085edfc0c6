/*
 * Shows a dialog with three single-line fields for province, city and district, each starting from
 * the caller's value. Edits stay in the dialog's own state until 确定 passes all three, trimmed, to
 * onConfirm. 取消 and a dismiss request both call onDismiss and pass nothing on.
 */
package app.region

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

/** 所在地区: province, city and district, each typed; 确定 hands the three on, trimmed. */
@Composable
fun RegionPickerDialog(
    onConfirm: (String, String, String) -> Unit,
    onDismiss: () -> Unit,
    province: String,
    city: String,
    district: String
) {
    // remember has no keys, so these states take the parameters only on first composition. If the
    // caller passes new values while the dialog stays shown, the fields keep the text already in
    // them.
    val p = remember { mutableStateOf(province) }
    val c = remember { mutableStateOf(city) }
    val d = remember { mutableStateOf(district) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("所在地区") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each field writes its raw text into its own state. Trimming waits for the
                // confirm click, so spaces the user types stay visible while editing.
                OutlinedTextField(value = p.value, onValueChange = { p.value = it }, label = { Text("省") }, singleLine = true)
                OutlinedTextField(value = c.value, onValueChange = { c.value = it }, label = { Text("市") }, singleLine = true)
                OutlinedTextField(value = d.value, onValueChange = { d.value = it }, label = { Text("区") }, singleLine = true)
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(p.value.trim(), c.value.trim(), d.value.trim()) }) { Text("确定") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}
