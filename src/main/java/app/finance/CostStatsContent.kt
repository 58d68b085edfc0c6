/*
 * Shows the action buttons for a cost record and picks the layout from an integer branch. The
 * buttons never touch data themselves: they only write the shared queryState and selectedState
 * holders, and the caller reacts to those changes. While loadingState is true, every button is
 * disabled.
 */
package app.finance

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorMuted
import app.ui.theme.ColorSurface

/**
 * Branch 0 and branch 1 build the same two-button row. Any other value gets one full-width submit
 * button.
 */
@Composable
fun CostStatsContent(branch: Int, loadingState: State<Boolean>, queryState: MutableState<String>, selectedState: MutableState<Boolean>) {
    when (branch) {
        0 -> {
            Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The outlined button clears queryState to an empty string. With weights 0.9
                // against 1.4, it takes about 39% of the row's width.
                OutlinedButton(onClick = { queryState.value = "" }, modifier = Modifier.weight(0.9f).height(44.dp), enabled = !loadingState.value, shape = RoundedCornerShape(9.dp), colors = ButtonDefaults.outlinedButtonColors(contentColor = ColorAccent), border = BorderStroke(1.dp, Color(0xFFF0C8C8))) { Text("处理") }
                // Each press flips selectedState instead of setting it to a fixed value, so two
                // quick presses leave it unchanged.
                Button(onClick = { selectedState.value = !selectedState.value }, enabled = !loadingState.value, shape = RoundedCornerShape(9.dp), colors = ButtonDefaults.buttonColors(ColorPrimary), modifier = Modifier.weight(1.4f).height(44.dp)) { Text("提交结果") }
            }
        }
        // This row matches branch 0 exactly, so a change to one branch does not carry over to the
        // other.
        1 -> {
            Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedButton(onClick = { queryState.value = "" }, modifier = Modifier.weight(0.9f).height(44.dp), enabled = !loadingState.value, shape = RoundedCornerShape(9.dp), colors = ButtonDefaults.outlinedButtonColors(contentColor = ColorAccent), border = BorderStroke(1.dp, Color(0xFFF0C8C8))) { Text("处理") }
                Button(onClick = { selectedState.value = !selectedState.value }, enabled = !loadingState.value, shape = RoundedCornerShape(9.dp), colors = ButtonDefaults.buttonColors(ColorPrimary), modifier = Modifier.weight(1.4f).height(44.dp)) { Text("提交结果") }
            }
        }
        else -> {
            // Beyond not loading, this button needs a query that is not blank. It stays disabled
            // after the outlined button's clear, and also for input that is only whitespace.
            Button(onClick = { selectedState.value = !selectedState.value }, enabled = !loadingState.value && queryState.value.isNotBlank(), shape = RoundedCornerShape(14.dp), colors = ButtonDefaults.buttonColors(containerColor = ColorSurface, disabledContainerColor = ColorMuted), modifier = Modifier.fillMaxWidth().padding(16.dp).height(56.dp)) { Text("提交") }
        }
    }
}
