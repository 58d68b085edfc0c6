/*
 * Sends a create-PK request built from the opponent id and metric text and posts the outcome as a
 * uiState message.
 */
package app.challenge

/** 发起 PK 挑战：成功后刷新 PK 列表并回调 onSuccess。 */
internal class StartPkCoroutine(
    private val viewModel: PkViewModel,
    private val opponentId: Int,
    private val content: String,
    private val onSuccess: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        try {
            // opponentId goes into the body as target_id and content goes in as metric.
            val body = com.brisatra.app.data.remote.api.CreatePkBody(
                target_id = opponentId,
                metric = content
            )
            val result = viewModel.performanceApi.createPk(body)

            if (result.isSuccessful) {
                viewModel.uiState.value = viewModel.uiState.value.copy(message = "PK 挑战已发起")
                // onSuccess runs after the reload call returns and is skipped on failure or
                // exception.
                viewModel.loadPkChallenges()
                onSuccess()
            } else {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    message = "发起失败：${result.message()}"
                )
            }
        } catch (e: Exception) {
            viewModel.uiState.value = viewModel.uiState.value.copy(message = "网络错误：${e.message}")
        } finally {
            // Clearing the flag in finally resets it on every outcome.
            viewModel.isLoading.value = false
        }
    }
}
