/*
 * Submits completion for the current install. It refuses while progress counts files still waiting
 * to upload, then saves the trimmed note under the _note key and posts it. On success it deletes
 * the local draft and sets uploading. saving stays true until the finally block, and every failure
 * ends in errorMessage.
 */
package app.aftersale.ui

import com.brisatra.app.data.remote.api.SubmitCompleteBody

internal class SubmitCompleteTask(
    private val owner: FeedbackViewModel,
) {
    suspend operator fun invoke() {
        // Completion can only be submitted once every pending file has been uploaded
        if (owner.progress.value > 0) {
            owner.errorMessage.value = "还有 ${owner.progress.value} 个文件待上传，请到有网处再提交"
            return
        }

        owner.saving.value = true
        try {
            val currentNote = owner.note.value.trim()
            owner.saveNote("_note", currentNote)

            // A blank note is sent as null.
            val noteText = owner.note.value.trim()
            val result = owner.installApi.submitComplete(
                owner.installId,
                SubmitCompleteBody(noteText.ifEmpty { null }),
            )

            if (!result.isSuccessful) {
                owner.errorMessage.value = owner.errorMessageOf(result)
                // Returning here keeps the local draft, and the finally block still clears saving.
                return
            }

            val draftDao = owner.draftDao
            draftDao.deleteDraft(owner.installId)

            // A message in the response body takes priority over the fixed confirmation text.
            owner.errorMessage.value = result.body()?.message ?: "已提交完工，待验收"
            owner.uploading.value = true
        } catch (exception: Exception) {
            owner.errorMessage.value = exception.message ?: "提交失败"
        } finally {
            owner.saving.value = false
        }
    }
}
