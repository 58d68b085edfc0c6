/*
 * Saves the note for feedback photo item itemId under installId. On success it writes a fixed
 * confirmation text into mutableErrorMessage, the same state that failures use, and then reloads
 * the worker sheet. A failed response or a thrown Exception writes an error text there instead.
 */
package app.aftersale.ui

import kotlinx.coroutines.CoroutineScope

class SavePhotoNoteCoroutine(
    val viewModel: FeedbackViewModel,
    val itemId: Int,
    val note: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val resp = viewModel.installApi.updateFeedbackPhotoNote(viewModel.installId, itemId, mapOf("note" to note))
            if (resp.isSuccessful) {
                viewModel.mutableErrorMessage.value = "备注已保存"
                viewModel.loadWorkerSheet()
            } else {
                viewModel.mutableErrorMessage.value = viewModel.errorMessageOf(resp)
            }
        } catch (e: Exception) {
            viewModel.mutableErrorMessage.value = e.message ?: "保存失败"
        }
    }
}
