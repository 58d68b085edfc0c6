/*
 * Renders an optional remark editor: a heading row, a hint line and a multi-line text field bound
 * straight to the caller's remarkState. When the section is enabled it also shows a right-aligned
 * save button. The button is active only when checkedState is false and the typed text differs
 * from the remark stored on the hole. Its click handler is built from formState, measureId, holeId
 * and remarkState, so the caller owns all of this state.
 */
package app.measure

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MeasureHoleDto

@Composable
fun MeasureRemarkSection(remarkState: MutableState<String>, enabled: Boolean, checkedState: MutableState<Boolean>, holeState: State<MeasureHoleDto?>, formState: MeasurePhotoViewModel, measureId: Int, holeId: Int) {
    Column(modifier = Modifier.padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "文字备注", color = ColorInfoBlue, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.width(6.dp))
            Text(text = "选填", color = ColorTextSecondary, fontSize = 11.sp)
        }
        Text(text = "注意事项、特殊情况等", modifier = Modifier.padding(top = 2.dp), color = ColorTextHint, fontSize = 11.sp)
        // Each keystroke writes into remarkState, and the field grows from three to six visible
        // lines before it scrolls.
        OutlinedTextField(
            value = remarkState.value,
            onValueChange = { remarkState.value = it },
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            enabled = enabled,
            placeholder = { Text("填写备注") },
            maxLines = 6,
            minLines = 3,
            shape = RoundedCornerShape(8.dp)
        )
        // When enabled is false, the field is greyed out and the button is not composed at all, so
        // read-only screens show only the text.
        if (enabled) {
            // Saving is possible only while idle and when the text differs from the stored remark
            val enableBtn = if (!checkedState.value) remarkState.value != (holeState.value?.remark ?: "") else false
            // Modifier.align is available here because the button sits in the Column's scope,
            // which pushes it to the end edge.
            Button(
                onClick = MeasureActionLambda2(formState, measureId, holeId, remarkState, 0),
                modifier = Modifier.align(Alignment.End).padding(top = 8.dp),
                enabled = enableBtn,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ColorPrimaryBlue)
            ) {
                // The label follows checkedState, so the same flag that disables the button also
                // switches its text.
                Text(if (checkedState.value) "保存中…" else "保存备注")
            }
        }
    }
}
