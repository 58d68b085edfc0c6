/*
 * Collects a flow built from callListNearEnd over the snackbar host and UI state. Each value is
 * handed to a SuspendAction bound to the view model, action 5 and the state.
 */
package admin.ui

import app.flow.StateFlowKt
import app.flow.SuspendAction
import app.lambda.ComposerKt
import app.lambda.Z
import app.lambda.MutableState
import container.StateContainer

suspend fun CollectUiStateEffect(
    snackbarHost: StateContainer,
    uiState: MutableState<AdminDataUiState>,
    viewModel: CallListViewModel,
) {
    StateFlowKt.f(ComposerKt.Z { callListNearEnd(snackbarHost, uiState) }).collect(
        SuspendAction(viewModel, 5, uiState)
    )
}
