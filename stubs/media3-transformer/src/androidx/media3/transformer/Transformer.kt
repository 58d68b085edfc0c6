// Plain stand-in for androidx.media3 Transformer (media3-transformer is not served here): an export copies the input to the output and reports completion to the listeners.
package androidx.media3.transformer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File

class Transformer private constructor(
    private val context: Context,
    private val listeners: List<Listener>,
) {
    interface Listener {
        fun onCompleted(composition: Composition, exportResult: ExportResult) {}
        fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {}
    }

    class Builder(private val context: Context) {
        private val listeners = mutableListOf<Listener>()
        var videoMimeType: String? = null
            private set
        var encoderFactory: Codec.EncoderFactory? = null
            private set

        fun setVideoMimeType(videoMimeType: String): Builder = apply { this.videoMimeType = videoMimeType }
        fun setEncoderFactory(encoderFactory: Codec.EncoderFactory): Builder = apply { this.encoderFactory = encoderFactory }
        fun addListener(listener: Listener): Builder = apply { listeners.add(listener) }
        fun build(): Transformer = Transformer(context.applicationContext ?: context, listeners.toList())
    }

    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    @Volatile private var cancelled = false

    /** Copies the item's input to [path]; the listeners hear of it on the calling thread's looper, as with the real export. */
    fun start(editedMediaItem: EditedMediaItem, path: String) {
        cancelled = false
        val composition = Composition(listOf(editedMediaItem))
        val output = File(path)
        val error: Exception? = try {
            val uri = editedMediaItem.mediaItem.localConfiguration?.uri ?: throw IllegalArgumentException("no input uri")
            val input = if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).inputStream()
                else context.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("can't open $uri")
            input.use { src -> output.outputStream().use { src.copyTo(it) } }
            null
        } catch (e: Exception) {
            e
        }
        handler.post {
            if (cancelled) return@post
            val result = ExportResult(if (error == null) output.length() else 0L)
            if (error == null) listeners.forEach { it.onCompleted(composition, result) }
            else listeners.forEach { it.onError(composition, result, ExportException(error.message, error)) }
        }
    }

    fun cancel() {
        cancelled = true
    }
}

/** What was exported: the edited items in order. */
class Composition(val editedMediaItems: List<EditedMediaItem>)

/** The export's outcome: the size of the file written. */
class ExportResult(val fileSizeBytes: Long)

class ExportException(message: String?, cause: Throwable?) : Exception(message, cause)
