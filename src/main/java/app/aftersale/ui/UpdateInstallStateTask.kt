/*
 * Only the selected tab's list state is reset, and only when it is not already a Success.
 * reloadInstallData runs in every case.
 */
package app.aftersale.ui

import app.state.ActionResult

// Resets the current tab's list state unless it already holds data, then reloads.
private class UpdateInstallStateTask(
    private val owner: InstallViewModel
) {
    suspend operator fun invoke() {
        val currentTab = owner.tabState.value
        // Any tab value other than install is treated as the after-sales tab.
        val isInstallTab = currentTab == "install"

        if (isInstallTab) {
            val tasksState = owner.tasksState.value
            // Keeping a Success state leaves the old list visible during the reload instead of
            // falling back to None.
            if (tasksState !is ActionResult.Success) {
                owner.tasksState.value = ActionResult.None
            }
        } else {
            val afterSalesState = owner.afterSalesState.value
            if (afterSalesState !is ActionResult.Success) {
                owner.afterSalesState.value = ActionResult.None
            }
        }
        owner.reloadInstallData()
    }
}
