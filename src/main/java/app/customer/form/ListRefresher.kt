/*
 * Reloads levels from the repository, passing false, and replaces the list state only when the
 * result is non-empty, so an empty reload keeps the current list.
 */
package app.customer.form

import androidx.compose.runtime.MutableState
import app.customer.TagRepository

private class ListRefresher(private val repository: TagRepository, private val listState: MutableState<List<Level>>) {

    suspend fun refresh() {
        val refresh_levels = repository.refresh_levels(false)
        if (refresh_levels.isNotEmpty()) {
            listState.value = refresh_levels
        }
    }
}
