/*
 * Shows a dialog listing the customer sources, one clickable row each, with the current source in
 * bold by equality with selected. A tap passes that option to onSelect but does not close the
 * dialog, so the caller must dismiss it. An empty list shows a placeholder line. Cancel and a tap
 * outside both call onDismiss.
 */
package app.pickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** 客户来源选择：点选一项即返回；当前来源加粗。 */
@Composable
fun SourcePickerDialog(options: List<String>, selected: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("客户来源") },
        text = {
            Column {
                if (options.isEmpty()) Text("暂无来源选项")
                options.forEach { option ->
                    Text(
                        text = option,
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(option) }.padding(vertical = 10.dp),
                        fontWeight = if (option == selected) FontWeight.Bold else FontWeight.Normal,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}
