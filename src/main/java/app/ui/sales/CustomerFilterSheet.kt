/*
 * Draws a customer filter panel with three multi-select sections (stage, source, level). Each
 * section is bound to an options list and a selected set that the caller owns, and toggles write
 * straight back into them. Both buttons call viewModel.refreshFilters and reset filterState to
 * null. Clear also empties all three selections first, while apply keeps them.
 */
package app.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.helpers.showFilterSection

/**
 * Holds no state of its own: every field is a caller-owned MutableState, and reading .value during
 * composition recomposes the panel when they change.
 */
class CustomerFilterSheet(
    private val stageOptions: MutableState<List<String>>,
    private val stageSelected: MutableState<Set<String>>,
    private val sourceOptions: MutableState<List<String>>,
    private val sourceSelected: MutableState<Set<String>>,
    private val levelOptions: MutableState<List<String>>,
    private val levelSelected: MutableState<Set<String>>,
    private val viewModel: CustomerViewModel,
    private val filterState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        return androidx.compose.foundation.layout.Column(modifier = Modifier.padding(16.dp)) {
        Text("筛选（可多选）", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(16.dp))
        Text("跟进阶段", fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.height(8.dp))
        // onToggle receives the whole new selection and replaces the set instead of adding to it;
        // the same pattern repeats for source and level.
        showFilterSection(
            options = stageOptions.value,
            selected = stageSelected.value,
            onToggle = { stageSelected.value = it }
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text("客户来源", fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.height(8.dp))
        showFilterSection(
            options = sourceOptions.value,
            selected = sourceSelected.value,
            onToggle = { sourceSelected.value = it }
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text("客户级别", fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.height(8.dp))
        showFilterSection(
            options = levelOptions.value,
            selected = levelSelected.value,
            onToggle = { levelSelected.value = it }
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The two buttons split the row 1:2 by weight, so after the 12dp gap the apply button
        // takes two thirds of the width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Empties all three selections and filterState before calling refreshFilters, so the
            // refresh runs with every selection already cleared.
            OutlinedButton(
                onClick = {
                    stageSelected.value = emptySet()
                    sourceSelected.value = emptySet()
                    levelSelected.value = emptySet()
                    filterState.value = null
                    viewModel.refreshFilters()
                },
                modifier = Modifier.weight(1f)
            ) { Text("清空") }
            // Keeps the current selections; unlike clear, filterState is reset only after
            // refreshFilters returns.
            Button(
                onClick = {
                    viewModel.refreshFilters()
                    filterState.value = null
                },
                modifier = Modifier.weight(2f)
            ) { Text("确定") }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
    }
}
