// The page frame, chips and result dialog of the cost pages that ReportUiHelpers calls.
package app.report.cost

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A detail page: title and subtitle in the top bar, back, the header actions, and the content below. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailPageScaffold(
    title: String,
    subtitle: String,
    onBack: () -> Unit,
    actions: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // The Scaffold's inner padding goes on the content Box, so the content starts below the top
    // bar instead of under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        // The title and subtitle are stacked in the bar's title slot. The subtitle
                        // is smaller and in the label colour.
                        Text(title, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                        Text(subtitle, color = CostColors.LabelText, fontSize = 12.sp)
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
                },
                actions = { Row { actions() } }
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) { content() }
    }
}

/**
 * Draws only a chip's label and its click area. The whole padded text is clickable. A selected
 * chip turns its text white and an unselected one uses ValueText. No background is drawn here, so
 * the caller supplies the chip's shape and selected fill.
 */
@Composable
fun ChipButtonContent(selected: Boolean, onClick: () -> Unit, text: String) {
    // The 14dp by 6dp padding sits inside the clickable modifier, so the touch area includes the
    // padding.
    Text(
        text,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 6.dp),
        color = if (selected) Color.White else CostColors.ValueText,
        fontSize = 13.sp
    )
}

/** The outcome of an action, success or failure with its message; nothing while [result] is null. */
@Composable
fun ActionResultDialog(result: Pair<Boolean, String>?, onDismiss: () -> Unit) {
    // A null result draws nothing. Both 知道了 and a dismiss request call onDismiss, and the dialog
    // goes away only when the caller sets result back to null.
    if (result == null) return
    // The title comes from the flag and the body from the message. For example, (false, "网络错误")
    // shows 操作失败 above 网络错误.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("知道了") } },
        title = { Text(if (result.first) "操作成功" else "操作失败") },
        text = { Text(result.second) }
    )
}
