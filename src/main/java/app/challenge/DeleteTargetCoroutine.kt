/*
 * Deletes one target through the performance API and posts the outcome as a uiState message,
 * reloading the targets for the period only on success.
 */
package app.challenge

/** 删除目标，成功后按周期重新加载。 */
internal class DeleteTargetCoroutine(
    private val viewModel: PkViewModel,
    private val targetId: Int,
    private val target: Period,
) {
    suspend operator fun invoke() {
        // The flag is raised before the request and cleared in finally, so it resets on success,
        // failure or exception.
        viewModel.isTargetLoading.value = true
        try {
            val result = viewModel.performanceApi.deleteTarget(targetId)

            if (result.isSuccessful) {
                viewModel.uiState.value = viewModel.uiState.value.copy(message = "目标已删除")
                viewModel.loadTargets(target)
            } else {
                viewModel.uiState.value = viewModel.uiState.value.copy(message = "删除失败：${result.message()}")
            }
        } catch (e: Exception) {
            viewModel.uiState.value = viewModel.uiState.value.copy(message = "网络错误：${e.message}")
        } finally {
            viewModel.isTargetLoading.value = false
        }
    }
}
