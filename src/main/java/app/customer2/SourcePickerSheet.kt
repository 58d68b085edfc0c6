/*
 * Draws a picker sheet: a title, a placeholder line when there are no options, then a scrolling
 * column with one tappable row per option. The row whose text equals current carries a check icon,
 * and tapping any row passes that option's string to onSelect.
 */
package app.customer2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The options of a picker sheet, the current one ticked; a tap hands the option to [onSelect]. */
@Composable
fun SourcePickerSheet(options: List<String>, onSelect: (String) -> Unit, current: String, title: String = "客户来源") {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        Text(text = title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp))
        // With an empty list only the title and this line show, and the scrolling column below has
        // no rows.
        if (options.isEmpty()) {
            Text(text = "暂无选项", modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp))
        }
        // Only the options scroll, because the outer column does not, so the title stays above
        // them.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            options.forEach { option ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onSelect(option) }.padding(horizontal = 20.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the label the free width, which pushes the check icon to
                    // the row's end.
                    Text(text = option, modifier = Modifier.weight(1f))
                    // Matching is by plain string equality: a current value missing from the list
                    // ticks no row, and repeated equal options are all ticked.
                    if (option == current) Icon(Icons.Filled.Check, contentDescription = null)
                }
            }
        }
    }
}
