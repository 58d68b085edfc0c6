/*
 * Fetches pending sales confirmations from measureApi for LoadDashboardAll's workbench.
 */
package app.dashboard2

internal class PendingSalesConfirmFetch(
    private val repository: DashboardRepository
) {
    suspend operator fun invoke() = repository.measureApi.getPendingSalesConfirm()
}
