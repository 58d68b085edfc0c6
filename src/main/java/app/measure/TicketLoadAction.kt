/*
 * Builds click handlers that close a confirmation dialog, then start a delete or complete call for
 * one measure task in viewModelScope.
 */
package app.measure

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The dialog closes at once, before the launched delete runs.
 */
internal fun DeleteTaskAction(viewModel: MeasureViewModel, measureTaskId: Int, dialogState: MutableState<Boolean>): () -> Unit = {
    dialogState.value = false
    viewModel.viewModelScope.launch { viewModel.deleteTask(measureTaskId) }
}

internal fun CompleteTaskAction(viewModel: MeasureViewModel, measureTaskId: Int, dialogState: MutableState<Boolean>): () -> Unit = {
    dialogState.value = false
    viewModel.viewModelScope.launch { viewModel.completeTask(measureTaskId) }
}
