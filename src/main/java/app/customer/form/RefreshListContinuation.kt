/*
 * Refreshes a Compose-held list from ListRepository.getLevels and stores either the new items or
 * the repository's last error.
 */
package app.customer.form

import androidx.compose.runtime.MutableState
import repository.ListRepository

class RefreshListContinuation(
    private val listRepository: ListRepository,
    private val filterState: MutableState<Int>,
    private val listState: MutableState<List<Any?>?>,
    private val errorState: MutableState<String?>
) {
    suspend operator fun invoke() {
        // A filter value of 1 gives true and 0 gives false.
        val includeDisabled = readIntValue(filterState) > 0
        val result = listRepository.getLevels(includeDisabled)
        // An empty result keeps the previous list and only updates the error.
        if (result.isNotEmpty()) {
            listState.value = result
            errorState.value = null
        } else {
            val lastError = listRepository.lastError
            errorState.value = lastError
        }
    }
}
