/*
 * Trims the community name, asks the view model's API provider for the matching entries and
 * publishes them to viewModel.error as one CommunityMatchDto with -1. isEditing is held true for
 * the duration of the call.
 */
package app.customer.form

import com.brisatra.app.data.remote.api.CommunityMatchDto

internal class CommunityBuildingLoader(private val viewModel: CustomerFollowUpViewModel, private val communityName: String) {

    suspend fun load() {
        viewModel.isEditing.value = true
        viewModel.error.value = emptyList()
        try {
            val normalized_name = communityName.trim()
            val list_all_community = viewModel.apiProvider.listByCommunity(normalized_name)
            val data = list_all_community.body()?.data ?: emptyList()
            viewModel.error.value = listOf(CommunityMatchDto(communityName.trim(), -1, data))
        } catch (e: Exception) {
            // Any exception leaves the list empty rather than showing partial data.
            viewModel.error.value = emptyList()
        } finally {
            viewModel.isEditing.value = false
        }
    }
}
