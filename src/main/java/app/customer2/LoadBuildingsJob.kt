/*
 * Loads a list of strings into Compose state and sets an error message only when that list comes
 * back empty.
 */
package app.customer2

import androidx.compose.runtime.MutableState
import app.customer.TagRepository

internal class LoadBuildingsJob(
    private val loader: TagRepository,
    private val countState: MutableState<Int>,
    private val listState: MutableState<List<String>>,
    private val errorState: MutableState<String?>,
) {
    suspend fun load() {
        // A count of 0 or less passes false as the loader's flag.
        listState.value = loader.getSources(countState.value > 0)
        // The loader's error is only shown when nothing was loaded
        errorState.value = if (listState.value.isEmpty()) loader.lastError else null
    }
}
