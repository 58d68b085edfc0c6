package app.camera

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Written from its caller, SaveToGalleryJob: copies a local file into the album as the gallery's save does for a url
 * (MediaDownloader); null when saved, else what went wrong.
 */
class SaveImageCoroutine(private val context: Context, private val file: File) {
    fun run(scope: CoroutineScope): String? =
        MediaDownloader.MediaDownloader(file.toURI().toString(), context, PickerScreens.videoUrlRegex.containsMatchIn(file.name))?.removePrefix("保存失败：")
}
