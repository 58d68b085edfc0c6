@file:JvmName("FileUtils")

package app.camera

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/** The picked content's MIME type, from the resolver or else from the file extension. */
private fun mimeType(context: Context, uri: Uri): String? = context.contentResolver.getType(uri)
    ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.lowercase()?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }

fun isVideoUri(context: Context, uri: Uri): Boolean = mimeType(context, uri)?.startsWith("video/") == true

fun isPdfUri(context: Context, uri: Uri): Boolean = mimeType(context, uri) == "application/pdf"

/** Copies the content into a new file of the cache directory; null when it can't be read. */
fun uriToFile(context: Context, uri: Uri, prefix: String = "upload", suffix: String = ""): File? = try {
    context.contentResolver.openInputStream(uri)?.use { input ->
        File.createTempFile(prefix + "_", suffix, context.cacheDir).also { file -> file.outputStream().use { input.copyTo(it) } }
    }
} catch (e: Exception) {
    null
}

fun copyImageToFile(context: Context, uri: Uri): File? = uriToFile(context, uri, "IMG", ".jpg")

fun copyVideoToFile(context: Context, uri: Uri): File? = uriToFile(context, uri, "VID", ".mp4")

fun copyPdfToFile(context: Context, uri: Uri): File? = uriToFile(context, uri, "PDF", ".pdf")
