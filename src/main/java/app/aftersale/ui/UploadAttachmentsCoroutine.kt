/*
 * Uploads each picked Uri through the view model and appends the returned strings to the staged
 * list. It then reports how many files were added, keeping busy true until it finishes.
 */
package app.aftersale.ui

import android.net.Uri

class UploadAttachmentsCoroutine(
    private val viewModel: FeedbackViewModel,
    private val uris: List<Uri>
) {
    suspend operator fun invoke() {
        viewModel.mutableBusy.value = true
        try {
            val uploaded = mutableListOf<String>()
            for (uri in uris) {
                // A null result skips that file and the loop continues.
                viewModel.uploadStagedFile(uri)?.let { uploaded.add(it) }
            }
            // When nothing uploaded, the list and message stay unchanged. An exception mid-loop
            // discards earlier successes, because they are only appended here.
            if (uploaded.isNotEmpty()) {
                viewModel.mutableUris.value = viewModel.mutableUris.value + uploaded
                viewModel.mutableErrorMessage.value = "已添加 ${uploaded.size} 个文件"
            }
        } catch (e: Exception) {
            viewModel.mutableErrorMessage.value = e.message ?: "上传失败"
        } finally {
            viewModel.mutableBusy.value = false
        }
    }
}
