/*
 * Raises loadingState while loadTasks runs and clears it only after that call returns.
 */
package app.aftersale.ui

import kotlinx.coroutines.CoroutineScope

class SetUploadingCoroutine(
    val viewModel: InstallViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.loadingState.value = true
        viewModel.loadTasks()
        viewModel.loadingState.value = false
    }
}
