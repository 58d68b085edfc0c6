package app.ui.helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.sales.filterSectionItems

/**
 * The filter sheet's section (in no file, written from its calls): the first commit's chip row (SwitchLambda1 kind 0,
 * FilterSectionItems.kt: 全部, then a chip per option). A chip hands back its option, which comes out of the selection or
 * goes in; [onToggle] gets the whole new selection.
 */
@Composable
fun showFilterSection(options: List<String>, selected: Set<String>, onToggle: (Set<String>) -> Unit) {
    var current = selected
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        filterSectionItems(options, selected, { option: Any? ->
            current = if (option in current) current - option as String else current + option as String
            onToggle(current)
        }, this)
    }
}
