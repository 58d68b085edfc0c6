package app.camera

import android.content.Context
import android.widget.Toast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves a file to the gallery on Dispatchers.IO. Shows a toast with the error on failure.
 */
class SaveToGalleryJob(
    private val context: Context,
    private val file: File,
) {
    /**
     * SaveImageCoroutine runs on IO. A non-null result is shown in a toast, while null shows
     * nothing.
     */
    suspend fun run(scope: CoroutineScope) {
        val uri: String? = withContext(Dispatchers.IO) { SaveImageCoroutine(context, file).run(this) }
        if (uri != null) {
            Toast.makeText(context, "相册保存失败：$uri", Toast.LENGTH_SHORT).show()
        }
    }
}
