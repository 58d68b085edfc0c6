// TicketTextContent's kinds 14, 16 and 17 (the AI hub's picker labels: a department in its menu, a period chip's label),
// moved here unchanged so that they build while the merge's other kinds wait for theirs (the kinds call it).
// AiSalesPickerContent draws them inside its composable slots by the merge's name, imported under it.
package app.aftersale.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ai.analysis.colorYellow

@Composable
internal fun aiPickerLabel(text: String, kind: Int) {
        when (kind) {
            14 -> {
            Text(
            text = text,
            color = colorYellow,
            )
            }
            16 -> {
                val label = text
                Text(
                    text = label,
                    fontSize = 11.sp,
                )
            }
            17 -> {
                val label = text
                Text(
                    text = label,
                    fontSize = 11.sp,
                )
            }
        }
}
