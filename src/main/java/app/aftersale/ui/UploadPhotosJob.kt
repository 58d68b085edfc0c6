/*
 * Uploads each URI in turn and keeps the non-null URLs. It appends them to the attachments and
 * reports how many were added. An exception stops any remaining uploads and drops the collected
 * URLs, and uploading is reset in every case.
 */
package app.aftersale.ui

import android.net.Uri

class UploadPhotosJob(
    private val viewModel: AfterSaleViewModel,
    private val uris: List<Uri>
) {
    suspend fun run() {
        viewModel.uploading.value = true
        try {
            val urls = mutableListOf<String>()
            for (uri in uris) {
                val url = viewModel.uploadHelper.uploadFile(uri, "after_sale", viewModel.ticketId)
                if (url != null) urls.add(url)
            }
            if (urls.isNotEmpty()) {
                // take(9) keeps the earliest nine: with 7 existing and 4 new, only 2 new URLs
                // remain.
                viewModel.attachments.value = (viewModel.attachments.value + urls).take(9)  // 最多9张
                viewModel.errorMessage.value = "已添加 ${urls.size} 张现场照片"
            }
        } catch (e: Exception) {
            viewModel.errorMessage.value = e.message ?: "上传失败"
        } finally {
            viewModel.uploading.value = false
        }
    }
}
