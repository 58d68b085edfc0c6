/*
 * Renders a modal for starting a sign-off challenge. The user picks an opponent from a name list
 * and a statistic field, and confirming reports the opponent's list index and the field key
 * through onSubmit. The dialog keeps its own selection and error state and resets them each time
 * it opens. While submitting is true, it blocks dismissal and disables both buttons. Both pickers
 * share one private dropdown that shows a placeholder until a value is chosen.
 */
package app.challenge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Pairs each field key passed to onSubmit with its picker label. The dialog converts between the
 * two by searching this list.
 */
internal val signOffFieldOptions: List<MoneyOption> = listOf(
    MoneyOption("amount", "签单金额"),
    MoneyOption("count", "签单数"),
    MoneyOption("completed", "已完成单"),
)

@Composable
internal fun SignOffDialog(
    visible: Boolean,
    members: List<String>,
    submitting: Boolean,
    onClose: () -> Unit,
    onSubmit: (Int, String) -> Unit,
) {
    // Returning while hidden drops the remembered selection, field and error from composition.
    if (!visible) return

    // selectedId is an index into members, not a user id. Null means no opponent has been picked.
    var selectedId by remember { mutableStateOf<Int?>(null) }
    var selectedField by remember { mutableStateOf("amount") }
    var error by remember { mutableStateOf<String?>(null) }

    // 对话框打开时重置选择与错误提示
    LaunchedEffect(visible) {
        // Composition stops at the early return while hidden, so visible is always true here. The
        // effect therefore runs once each time the dialog enters composition.
        selectedId = null
        selectedField = "amount"
        error = null
    }

    // Outside taps and back are ignored while submitting. Disabling the platform width lets the
    // Surface take 90% of the screen.
    Dialog(
        onDismissRequest = { if (!submitting) onClose() },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(0.9f),
            shape = RoundedCornerShape(18.dp),
            tonalElevation = 8.dp,
        ) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text("发起签单挑战", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(16.dp))
                // getOrNull(-1) gives null, so the placeholder shows until a name is picked. With
                // duplicate names, indexOf picks the first match: two entries "A" always select
                // index 0.
                ChallengeRectDropdown(
                    value = members.getOrNull(selectedId ?: -1).orEmpty(),
                    placeholder = "请选择挑战对手",
                    options = members,
                    onSelected = { selectedName -> selectedId = members.indexOf(selectedName) },
                )
                Spacer(Modifier.height(12.dp))
                // An unknown key is shown as the key itself. An unmatched label leaves the field
                // unchanged.
                ChallengeRectDropdown(
                    value = signOffFieldOptions.firstOrNull { it.value == selectedField }?.label ?: selectedField,
                    placeholder = "选择统计字段",
                    options = signOffFieldOptions.map { it.label },
                    onSelected = { label ->
                        selectedField = signOffFieldOptions.firstOrNull { it.label == label }?.value ?: selectedField
                    },
                )
                error?.let {
                    Spacer(Modifier.height(8.dp))
                    Text(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.error)
                }
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    TextButton(onClick = onClose, enabled = !submitting) {
                        Text("取消")
                    }
                    // No opponent sets the error and skips onSubmit. Otherwise the error clears
                    // and onSubmit gets, for example, (2, "count"). The dialog never closes
                    // itself; that is left to the caller through visible.
                    TextButton(
                        onClick = {
                            val target = selectedId
                            if (target == null) {
                                error = "请选择挑战对手"
                            } else {
                                error = null
                                onSubmit(target, selectedField)
                            }
                        },
                        enabled = !submitting,
                    ) {
                        if (submitting) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                strokeWidth = 2.dp,
                            )
                            Spacer(Modifier.width(6.dp))
                        }
                        Text("发起挑战")
                    }
                }
            }
        }
    }
}

/**
 * A full-width button that opens a menu of strings and reports the chosen one. The caller maps it
 * back to its own value.
 */
@Composable
private fun ChallengeRectDropdown(
    value: String,
    placeholder: String,
    options: List<String>,
    onSelected: (String) -> Unit,
) {
    // Each dropdown instance keeps its own open state, so the two pickers expand independently.
    var expanded by remember { mutableStateOf(false) }

    Box {
        OutlinedButton(
            onClick = { expanded = true },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(value.takeIf { it.isNotBlank() } ?: placeholder)
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Picking an option reports it and closes the menu. Dismissing without a pick leaves
            // the value as it was.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        onSelected(option)
                        expanded = false
                    },
                )
            }
        }
    }
}
