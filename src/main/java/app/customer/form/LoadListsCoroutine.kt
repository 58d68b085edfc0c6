/*
 * Fetches levels and then sources, with disabled entries excluded, each into its own Compose
 * state.
 */
package app.customer.form

import androidx.compose.runtime.MutableState
import app.customer.TagRepository

/**
 * 依次加载两个列表，分别写入对应状态。
 */
internal class LoadListsCoroutine(
    private val repository: TagRepository,
    private val firstListState: MutableState<Any?>,
    private val secondListState: MutableState<Any?>
) {
    public suspend fun run() {
        val levels = repository.getLevels(false)
        run {
            firstListState.value = levels as List<*>
        }

        // This runs only after the levels state is set, so if getLevels throws, neither state
        // changes; if this call throws, the levels stay published.
        val sources = repository.getSources(false)
        run {
            secondListState.value = sources as List<*>
        }
    }
}
