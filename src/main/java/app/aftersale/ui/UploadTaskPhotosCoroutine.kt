/*
 * Uploads picked photos one by one and appends the returned URLs to errorsState, the photo list
 * that submitTaskException sends, with reviewingState marking the upload.
 */
package app.aftersale.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

 fun MaterialUsageViewModel.uploadTaskPhotos(uris: List<Uri>, bizType: Int) {
    viewModelScope.launch {
        reviewingState.value = true
        try {
            val uploaded = mutableListOf<String>()
            for (u in uris) {
                val url = uploadHelper.uploadFile(u, "task_exception", bizType)
                // A null result skips that photo without stopping the rest.
                if (url != null) uploaded.add(url)
            }
            if (uploaded.isNotEmpty()) {
                // Example: 7 held plus 4 new keeps the first 9, dropping the last 2 uploaded.
                errorsState.value = (errorsState.value + uploaded).take(9)
                msgState.value = "已添加 ${uploaded.size} 张照片"
            }
        } catch (e: Exception) {
            // An exception aborts the loop, so URLs already uploaded in this call are not added.
            msgState.value = e.message ?: "上传失败"
        } finally { reviewingState.value = false }
    }
}
