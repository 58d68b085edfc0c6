package app.camera

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import java.net.URL
import java.net.URLConnection
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the media at a url to the device's album through MediaStore (a video among the videos, else among the
 * pictures), under the url's file name. Gives null when saved, else the message to show.
 */
object MediaDownloader {
    fun MediaDownloader(url: String, context: Context, isVideo: Boolean): String? = try {
        val name = url.substringBefore('?').substringAfterLast('/')
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(name) ?: if (isVideo) "video/mp4" else "image/jpeg")
        }
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = context.contentResolver.insert(collection, values) ?: throw IllegalStateException("相册不可用")
        try {
            context.contentResolver.openOutputStream(uri)!!.use { out -> URL(url).openStream().use { it.copyTo(out) } }
        } catch (e: Exception) {
            context.contentResolver.delete(uri, null, null)
            throw e
        }
        null
    } catch (e: Exception) {
        "保存失败：${e.message}"
    }
}

/** The save as the album task runs it on its dispatcher. */
fun MediaDownloader(url: String, context: Context, isVideo: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> String? =
    { MediaDownloader.MediaDownloader(url, context, isVideo) }
