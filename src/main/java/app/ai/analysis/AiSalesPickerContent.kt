/*
 * Builds the bodies of the analysis screen's pickers by switching on kind. The keyword, rank and
 * department menus each emit a clear item followed by one item per entry. Any other kind emits the
 * period filter panel. Menu clicks go to small action objects that update the view model and set
 * the shared menuExpanded flag back to false, which closes the menu that was opened. The panel
 * reuses this class with kind 2 for the manager's department menu and passes along the same state
 * and view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ai.analysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.aftersale.ui.aiPickerLabel as TicketTextContent
import app.aftersale.ui.UiActionHandler
import com.brisatra.app.data.remote.api.AiSalesOption

/** Contents of the picker menus and of the period filter panel. */
internal class AiSalesPickerContent(
    private val uiState: AiAnalysisUiState,
    private val viewModel: AiAnalysisViewModel,
    private val menuExpanded: MutableState<Boolean>,
    private val kind: Int,
) : (Any?, androidx.compose.runtime.Composer, Int) -> Unit {
    /** The content as a composable lambda's block calls it (scope, composer, changed), as the overview list adds it. */
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) = invokeWith(composer, changed) { Content() }

    /**
     * For kinds 0 to 2, call this from a scope that holds menu items, such as a DropdownMenu's
     * content. Every other value, negative or above 2, falls through to the period panel.
     */
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // The clear item sets the keyword to null and closes the menu.
                DropdownMenuItem(text = MetricCardKt.clearKeywordItemText, onClick = DismissMenuAction(viewModel, menuExpanded, 0))
                // Each department string becomes a label of kind 14, and its click is handed, with
                // the menu flag, to UiActionHandler with kind 11. An empty list leaves only the
                // clear item.
                uiState.departments.forEach { s -> DropdownMenuItem(text = { TicketTextContent(text = s, kind = 14) }, onClick = UiActionHandler(viewModel,s, menuExpanded, 11)) }
            }
            1 -> {
                DropdownMenuItem(
                                text = MetricCardKt.clearRankItemText,
                                onClick = DismissMenuAction(viewModel, menuExpanded, 1)
                            )
                            // Label kind 0 colors the name with the shared text color. Action kind
                            // 0 stores the option's id as the rank.
                            uiState.salesOptions.forEach { option: AiSalesOption -> DropdownMenuItem(
                                            text = { SalesOptionLabel(option, 0).Content() },
                                            onClick = SelectOptionAction(viewModel, option, menuExpanded, 0)
                                        ) }
            }
            // This is the kind the department chip below nests, sharing its menuExpanded state, so
            // both the clear item and a pick close that chip's menu.
            2 -> {
                // Label kind 2 keeps the default text color, and action kind 1 stores the option's
                // id as the department id. This menu draws on the same salesOptions list as the
                // rank menu.
                DropdownMenuItem(
                                text = InitialLoadCoroutine.clearDepartmentItemText,
                                onClick = DismissMenuAction(viewModel, menuExpanded, 2)
                            )
                            uiState.salesOptions.forEach { option: AiSalesOption -> DropdownMenuItem(
                                            text = { SalesOptionLabel(option, 2).Content() },
                                            onClick = SelectOptionAction(viewModel, option, menuExpanded, 1)
                                        ) }
            }
            else -> {
                // The period options are split across two rows: the first three go in the top row
                // and the rest in the second. With five options the rows hold three and two. With
                // three or fewer, the second row is empty.
                Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                        // A chip shows as selected when its key equals ovPreset, so with distinct
                        // keys at most one period chip is marked. A click hands the key to
                        // ReportStateUpdate with kind 1, while the second row uses kind 2.
                        AiOverviewScreenKt.periodOptions.take(3).forEach { (key, label) ->
                            FilterChip(selected = uiState.ovPreset == key, onClick = ReportStateUpdate(viewModel, key, 1), label = { TicketTextContent(
                                text = label, kind = 16) }, colors = FilterChipDefaults.filterChipColors(
                                containerColor = AiOverviewScreenKt.chipContainerColor, labelColor = AiOverviewScreenKt.chipLabelColor,
                                selectedContainerColor = AiOverviewScreenKt.chipSelectedColor.copy(alpha = 0.15f), selectedLabelColor = AiOverviewScreenKt.chipSelectedColor
                            ), border = FilterChipDefaults.filterChipBorder(
                                enabled = true, selected = uiState.ovPreset == key,
                                borderColor = AiOverviewScreenKt.chipBorderColor, selectedBorderColor = AiOverviewScreenKt.chipSelectedColor
                            ))
                        }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        AiOverviewScreenKt.periodOptions.drop(3).forEach { (key, label) ->
                            FilterChip(selected = uiState.ovPreset == key, onClick = ReportStateUpdate(viewModel, key, 2), label = { TicketTextContent(label, kind = 17) }, colors = FilterChipDefaults.filterChipColors(
                                containerColor = AiOverviewScreenKt.chipContainerColor, labelColor = AiOverviewScreenKt.chipLabelColor,
                                selectedContainerColor = AiOverviewScreenKt.chipSelectedColor.copy(alpha = 0.15f), selectedLabelColor = AiOverviewScreenKt.chipSelectedColor
                            ), border = FilterChipDefaults.filterChipBorder(
                                enabled = true, selected = uiState.ovPreset == key,
                                borderColor = AiOverviewScreenKt.chipBorderColor, selectedBorderColor = AiOverviewScreenKt.chipSelectedColor
                            ))
                        }
                    }
                    // The department chip and its menu appear only for a manager. The chip shows
                    // as selected once a department id is set. Its menu nests this class with kind
                    // 2, so a pick there fills the department id. remember keeps both handlers as
                    // the same objects across recompositions.
                    if (uiState.isManager) Box(contentAlignment = Alignment.TopStart) { FilterChip(selected = uiState.departmentId != null, onClick = remember { StateSetterLambda(menuExpanded, 16) }, label = { ColumnLabelContent(uiState, 22) }, colors = FilterChipDefaults.filterChipColors(
                        containerColor = AiOverviewScreenKt.chipContainerColor, labelColor = AiOverviewScreenKt.chipLabelColor,
                        selectedContainerColor = AiOverviewScreenKt.chipSelectedColor.copy(alpha = 0.15f), selectedLabelColor = AiOverviewScreenKt.chipSelectedColor
                    ), border = FilterChipDefaults.filterChipBorder(
                        enabled = true, selected = uiState.departmentId != null,
                        borderColor = AiOverviewScreenKt.chipBorderColor, selectedBorderColor = AiOverviewScreenKt.chipSelectedColor
                    )); DropdownMenu(expanded = menuExpanded.value, onDismissRequest = remember { StateSetterLambda(menuExpanded, 17) }) { AiSalesPickerContent(uiState, viewModel, menuExpanded, 2).Content() } }
                }
            }
        }
    }
}
