/*
 * Runs MediaDownloader on the resolved URL inside withContext, then clears busyState and shows a
 * short toast. The video-regex test runs on the raw url. A null result shows 已保存到相册; otherwise the
 * returned text is shown.
 */
package app.camera

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.SaveToAlbumTask(context: Context, url: String, busyState: MutableState<Boolean>) {
    val resolvedUrl = FileUtilsKt.resolveUrl(url)
    val containsMatchIn = PickerScreens.videoUrlRegex.containsMatchIn(url)
    val result = withContext(A6.L_2.b, MediaDownloader(resolvedUrl, context, containsMatchIn, null)) as String?
    busyState.value = false
    Toast.makeText(context, result ?: "已保存到相册", Toast.LENGTH_SHORT).show()
}
