/*
 * Saves the media behind a URL on the IO dispatcher, then clears the caller's loading flag and
 * shows a toast.
 */
package app.camera

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存媒体操作：
 * 在 IO 调度器中处理 url 对应的媒体，并将加载状态设为 false。
 * 使用 Toast 提示保存结果。
 */
suspend fun CoroutineScope.saveImageAction(
    context: Context,
    url: String,
    loadingState: MutableState<Boolean>
) {
    // A regex match anywhere in the url marks the media as video.
    val isVideo = PickerScreens.videoUrlRegex.containsMatchIn(url)
    val result: String? = withContext(Dispatchers.IO) {
        MediaDownloader.MediaDownloader(url, context, isVideo)
    }
    loadingState.value = false
    // A non-null result is shown as the message, and null falls back to the default saved text.
    Toast.makeText(context, result ?: "已保存到相册", Toast.LENGTH_SHORT).show()
}
