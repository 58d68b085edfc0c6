package app.camera

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The form SaveToGalleryJob calls, in no file: the first commit's FileSaver (the file into the album through
 * GalleryWriter); null when saved, else what went wrong.
 */
class SaveImageCoroutine(private val context: Context, private val file: File) {
    fun run(scope: CoroutineScope): String? =
        (FileSaver(context, file, null).invoke(scope, null) as String?)?.removePrefix("保存失败：")
}
