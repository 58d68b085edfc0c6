/*
 * Replaces the customer's tags for one group and saves them. The current tag ids come from the UI
 * state, and the ids of that group's measures are removed from them. The selected tag is then
 * added and the list is sent to the customer API. The outcome is reported through mutableKeyword.
 */
package app.customer.form

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.SetTagsRequest

class SetGroupTagsLambda(
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int,
    private val groupId: Int,
    private val tagId: Int?
) {
    suspend operator fun invoke() {
        try {
            // When the UI state is not a SuccessResult, the list starts empty, so only the
            // selected tag is sent.
            val currentCustomer = (viewModel.mutableUiState.value as? SuccessResult<CustomerDto>)?.data
            val currentTagIds = (currentCustomer?.tag_ids ?: emptyList()).toMutableList()
            val groupTagIds = viewModel.mutableMeasures.value
                .filter { it.group_id == groupId }
                .map { it.id }

            // Replace every tag of this group with the selected one (if any)
            currentTagIds.removeAll(groupTagIds)
            // A null or non-positive tagId leaves the group with no tag. Example: ids [3,7,9],
            // group ids [7,8] and tagId 8 give [3,9,8].
            if (tagId != null && tagId > 0) {
                currentTagIds.add(tagId)
            }
            // Drops ids that appeared more than once in the stored list.
            val finalTagIds = currentTagIds.distinct()

            val setTagsResult = viewModel.customerApi.setCustomerTags(customerId, SetTagsRequest(finalTagIds))

            // On an unsuccessful response a failure message is shown.
            if (setTagsResult.response.isSuccessful()) {
                // Reloads the customer detail so the UI state shows the saved tags.
                viewModel.loadCustomerDetail(customerId)
                viewModel.mutableKeyword.value = "标签已更新"
            } else {
                viewModel.mutableKeyword.value = "标签更新失败"
            }
        } catch (e: CancellationException) {
            // Rethrown so that the general catch below does not turn a cancellation into a failure
            // message.
            throw e
        } catch (e: Exception) {
            // Errors are logged and a failure message is shown.
            Log.e("BRISATRA", "Set tag for group error", e)
            viewModel.mutableKeyword.value = "标签更新失败"
        }
    }
}
