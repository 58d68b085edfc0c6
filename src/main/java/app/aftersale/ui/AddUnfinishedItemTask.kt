/*
 * Submits an unfinished-item report built from the given content and the owner's current uris,
 * with owner.saving true for the whole call. On success it clears the form and reloads the worker
 * sheet. A failed response or an exception only sets errorMessage.
 */
package app.aftersale.ui

import com.brisatra.app.data.remote.api.UnfinishedItemBody

private class AddUnfinishedItemTask(
    private val owner: FeedbackViewModel,
    private val content: String,
) {
    suspend operator fun invoke() {
        owner.saving.value = true

        try {
            val result = owner.installApi.addUnfinishedItem(
                owner.installId,
                UnfinishedItemBody(
                    content,
                    owner.uris.value.ifEmpty { null },
                ),
            )
            if (result.isSuccessful) {
                // Clear the form and refresh the tracked items
                owner.message.value = ""
                owner.uris.value = emptyList()
                owner.errorMessage.value = "已提交给后勤，处理进度在下方跟踪"
                owner.loadWorkerSheet()
            } else {
                owner.errorMessage.value = owner.errorMessageOf(result)
            }
        } catch (t: Exception) {
            owner.errorMessage.value = t.message ?: "提交失败"
        } finally {
            // Runs even after an exception, so the saving flag is always reset.
            owner.saving.value = false
        }
    }
}
