/*
 * Uploads the chosen photos one by one and keeps each URL that comes back. The submitting flag
 * stays set for the whole run.
 */
package app.aftersale.ui

import android.net.Uri

class UploadPhotosAction(
    private val viewModel: AfterSaleViewModel,
    private val uris: List<Uri>
) {
    suspend fun run() {
        viewModel.submitting.value = true
        try {
            val urls = uris.mapNotNull { uri ->
                viewModel.uploadHelper.uploadFile(uri, "after_sale", viewModel.ticketId)
            }
            if (urls.isNotEmpty()) {
                // At most nine photos are kept
                viewModel.items.value = (viewModel.items.value + urls).take(9)
                viewModel.errorMessage.value = "已添加 ${urls.size} 张处理照片"
            }
        }
        catch (e: Exception) {
            viewModel.errorMessage.value = e.message ?: "上传失败"
        } finally {
            viewModel.submitting.value = false
        }
    }
}
