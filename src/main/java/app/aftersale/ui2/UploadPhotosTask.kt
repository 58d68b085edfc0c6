/*
 * Uploads picked files one at a time and adds the returned storage paths to the view model's
 * photos.
 */
package app.aftersale.ui2

import android.net.Uri

/**
 * 逐个上传所选文件，把返回的地址追加到 photos（最多保留 9 个）
 */
internal class UploadPhotosTask(
    private val viewModel: AfterSaleViewModel,
    private val uris: List<Uri>,
    private val maxSize: Int?
) {
    suspend fun run() {
        viewModel._submitting.value = true
        try {
            val uploaded = mutableListOf<String>()
            for (uri in uris) {
                // A null maxSize is passed on as 0.
                val storagePath = viewModel.uploadHelper.uploadFile(uri, "after_sale", maxSize ?: 0)
                if (storagePath != null) uploaded.add(storagePath)
            }
            if (uploaded.isNotEmpty()) {
                // Keeps the first nine entries, so with 7 existing photos and 4 new uploads, the
                // last 2 new paths are dropped.
                viewModel.photos.value = (viewModel.photos.value + uploaded).take(9)
            }
        } catch (_: Exception) {
        } finally {
            // An exception stops the loop before photos is updated, so paths already uploaded in
            // this batch are lost; this line still clears the flag.
            viewModel._submitting.value = false
        }
    }
}
