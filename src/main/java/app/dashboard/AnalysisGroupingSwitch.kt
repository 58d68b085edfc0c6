package app.dashboard

import com.brisatra.app.data.remote.api.TagGroupDto
import kotlinx.coroutines.flow.update

/** The analysis state's tag group under the name SwitchAction's kind 7 writes; the page reads it as selectedTagGroupId. */
fun DashboardUiState.copy(tagGroupId: Int?): DashboardUiState = copy(selectedTagGroupId = tagGroupId)

/** SwitchAction's kind 6, the analysis grouping's change, moved here so that it builds while the merge's other kinds wait (README). */
internal fun switchAnalysisGrouping(first: Any?, second: Any?) {
    val viewModel = first as DashboardViewModel
    val grouping = second as DashboardGrouping
    // Only the grouping changes; no refresh is started here.
    viewModel.uiState.update { it.copy(grouping = grouping) }
}

/** SwitchAction's kind 7, the analysed tag group's choice, moved here as kind 6. */
internal fun switchAnalysisTagGroup(first: Any?, second: Any?) {
    val id = (second as TagGroupDto).id
    (first as DashboardViewModel).uiState.update { it.copy(tagGroupId = id) }
}
