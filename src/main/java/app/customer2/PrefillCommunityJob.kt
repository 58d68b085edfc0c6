/*
 * Fetches a list of strings into state and selects its first entry when no value has been chosen.
 */
package app.customer2

import androidx.compose.runtime.MutableState
import app.customer.StageRepository

internal class PrefillCommunityJob(
    private val repository: StageRepository,
    private val communityState: MutableState<List<String>>,
    private val communityValue: MutableState<String>,
) {
    suspend fun prefill() {
        // The fetch is always called with false.
        val communities = repository.fetchStages(false)
        communityState.value = communities
        // Preselect the first entry only when nothing is chosen yet
        if (communityValue.value.isBlank() && communities.isNotEmpty()) {
            communityValue.value = communities.first()
        }
    }
}
