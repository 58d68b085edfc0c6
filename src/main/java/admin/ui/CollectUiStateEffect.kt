package admin.ui

import app.flow.StateFlowKt
import app.flow.SuspendAction
import app.lambda.ComposerKt
import app.lambda.MutableState
import app.surveyor.ActionInvoker
import container.StateContainer

suspend fun CollectUiStateEffect(
    snackbarHost: StateContainer,
    uiState: MutableState<AdminDataUiState>,
    viewModel: CallListViewModel,
) {
    // Suspends while collecting; each value goes to a SuspendAction bound to viewModel and
    // uiState.
    StateFlowKt.f(ComposerKt.Z(ActionInvoker(snackbarHost, 25, uiState))).collect(
        SuspendAction(viewModel, 5, uiState)
    )
}
