/*
 * Clears or applies the customer filters, as chosen by action. Action 0 empties the three local
 * selection states, the view model's three sets, the keyword and both selections. Any other action
 * copies the three local sets into the view model. Both actions call refreshFilters after the view
 * model holds the new values and then set loadingState to false.
 */
package app.ui.sales

import app.lambda.MutableState

class ResetFiltersAction(
    val viewModel: CustomerViewModel,
    val stagesState: MutableState<Set<String>>,
    val sourcesState: MutableState<Set<String>>,
    val levelsState: MutableState<Set<String>>,
    val loadingState: MutableState<Boolean>,
    val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                stagesState.value = emptySet()
                sourcesState.value = emptySet()
                levelsState.value = emptySet()
                viewModel.stages.value = emptySet()
                viewModel.sources.value = emptySet()
                viewModel.levels.value = emptySet()
                viewModel.keyword.value = ""
                viewModel.selectedPerson.value = null
                viewModel.selectedPair.value = null
                viewModel.refreshFilters()
                loadingState.value = false
            }

            else -> {
                val stages = stagesState.value
                val sources = sourcesState.value
                val levels = levelsState.value
                viewModel.stages.value = stages
                viewModel.sources.value = sources
                viewModel.levels.value = levels
                viewModel.refreshFilters()
                loadingState.value = false
            }
        }
    }
}
