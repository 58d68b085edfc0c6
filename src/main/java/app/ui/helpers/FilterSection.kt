package app.ui.helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** One chip per option; a tap hands back the whole new selection, the option added or taken out. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showFilterSection(options: List<String>, selected: Set<String>, onToggle: (Set<String>) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { option ->
            FilterChip(selected = option in selected, onClick = { onToggle(if (option in selected) selected - option else selected + option) },
                label = { Text(option) })
        }
    }
}
