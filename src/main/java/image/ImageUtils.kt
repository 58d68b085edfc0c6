package image

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import com.brisatra.app.R
import navigation.NavArgumentFactory
import request.RequestManagerHolder
import strings.StringPool
import ui.size.PixelSize
import ui.size.SizeMode
import java.io.Closeable
import java.io.File

internal object ImageUtils {

    /**
     * Sentinels sit at the Int extremes, beyond any realistic pixel size.
     */
    const val UNKNOWN_SIZE = Int.MIN_VALUE
    const val ORIGINAL_SIZE = Int.MAX_VALUE

    val SUPPORTED_CONFIGS = arrayOf(
        Bitmap.Config.ARGB_8888,
        Bitmap.Config.RGBA_F16
    )
    val HARDWARE_CONFIG = Bitmap.Config.HARDWARE

    /** Built from an empty list of strings. */
    val stringPool = StringPool(ArrayList<String>(20).toTypedArray())

    /**
     * Checked exceptions from close are swallowed; RuntimeExceptions still propagate.
     */
    inline fun Closeable.closeQuietly() {
        try {
            close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (_: Exception) {}
    }

    /**
     * Guess the content type for this request based on the URLs path or file extension.
     */
    @JvmStatic
    fun guessMimeType(
        mimeTypeMap: MimeTypeMap,
        url: String?,
    ): String? {
        // Null, empty or whitespace-only URLs return null without consulting the map.
        if (url.isNullOrBlank()) return null

        // Strip the fragment and query parameters.
        val uri = url.substringBeforeLast('#').substringBeforeLast('?')

        // Short-circuit by stripping all values before the file extension.
        val extension = uri.substringAfterLast('/').substringAfterLast('.', missingDelimiterValue = "")

        // For "/a/b.png?x=1#top" the extension is "png"; a last segment without a dot gives "".
        return mimeTypeMap.getMimeTypeFromExtension(extension)
    }

    /** Returns the holder stored in the view's tag, creating and attaching one if there is none. */
    fun getRequestManager(view: View): RequestManagerHolder {
        val oldHolder = view.getTag(R.id.coil_view_tree_request_manager) as? RequestManagerHolder
        if (oldHolder != null) {
            return oldHolder
        } else {
            // The tag is read again under the view's lock, so two racing callers cannot each
            // attach a holder.
            synchronized(view) {
                val secondCheck = view.getTag(R.id.coil_view_tree_request_manager) as? RequestManagerHolder
                if (secondCheck != null) {
                    return secondCheck
                }

                val newHolder = RequestManagerHolder()
                view.addOnAttachStateChangeListener(newHolder)
                view.setTag(R.id.coil_view_tree_request_manager, newHolder)

                return newHolder
            }
        }
    }

    fun ensureCacheDir(context: Context): File {
        // mkdirs is a no-op when the directory already exists.
        return checkNotNull(context.cacheDir) { "cacheDir == null" }.apply { mkdirs() }
    }

    fun Uri.isAndroidAssetUri(): Boolean {
        return scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"
    }

    /** Returns the pixel value of a [PixelSize], otherwise a sentinel chosen by [size]. */
    internal fun NavArgumentFactory.resolveDimension(size: SizeMode): Int {
        return when (this) {
            is PixelSize -> px
            else -> when (size) {
                // A non-pixel width maps to UNKNOWN_SIZE, while a non-pixel height maps to
                // ORIGINAL_SIZE.
                SizeMode.Width -> UNKNOWN_SIZE
                SizeMode.Height -> ORIGINAL_SIZE
            }
        }
    }
}
