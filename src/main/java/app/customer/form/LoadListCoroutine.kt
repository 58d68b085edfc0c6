/*
 * Fetches the stages with disabled ones excluded and publishes them into a Compose state.
 */
package app.customer.form

import androidx.compose.runtime.MutableState
import app.customer.StageRepository

/**
 * 从仓库加载列表并写入状态。
 */
internal class LoadListCoroutine(
    private val repository: StageRepository,
    private val state: MutableState<Any?>
) {
    public suspend fun run() {
        val r = repository.getStages(includeDisabled = false)
        run {
            // The cast throws on a non-List result, and a failed fetch leaves the state unchanged.
            state.value = r as List<*>
        }
    }
}
