/*
 * Uploads the content behind a Uri as a multipart request and returns the server URL. The content
 * is first copied into a temporary file in the cache directory. That file becomes the "file" part,
 * sent with the biz_type and biz_id text parts through FileApi.uploadAny. Any exception is logged
 * and gives null, and the temporary file is deleted on every exit path.
 */
package app.aftersale.ui

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import K6.a
import K6.b
import K6.i
import com.brisatra.app.data.remote.api.FileApi
import java.io.File
import java.io.FileOutputStream

class UploadHelper internal constructor(
    private val fileApi: FileApi,
    private val appContext: Context,
) {
    /**
     * Upload a file to the server and return the file URL,
     * or null if upload fails.
     */
    suspend fun uploadFile(uri: Uri, bizType: String, bizId: Int): String? {
        // Declared outside the try so the finally block can delete the temporary file. It stays
        // null if the method returns before the file is created.
        var tmpFile: File? = null
        try {
            val cr = appContext.contentResolver

            // 1. Get original filename (with extension) from ContentResolver
            var originalName: String? = null
            try {
                appContext.contentResolver.query(uri, null, null, null, null)?.use { cursor: Cursor ->
                    val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIdx >= 0 && cursor.moveToFirst()) {
                        originalName = cursor.getString(nameIdx)
                    }
                }
            } catch (_: Exception) {}

            // Fallback: use URI last path segment for filename
            val fileName = originalName
                ?: uri.lastPathSegment?.substringAfterLast('/')
                ?: "up_${System.currentTimeMillis()}"

            // 2. Read content into a temp file
            val inputStream = cr.openInputStream(uri) ?: return null
            // Taking only the text after the last '/' keeps a display name that has slashes from
            // adding folders to the cache path.
            val tmpSuffix = fileName.substringAfterLast('/')
            // The timestamp prefix keeps two uploads of the same name from using the same
            // temporary file.
            val tmp = File(appContext.cacheDir, "up_${System.currentTimeMillis()}_${tmpSuffix}").also { tmpFile = it }
            inputStream.use { input ->
                FileOutputStream(tmp).use { out ->
                    input.copyTo(out)
                }
            }

            // 3. Build multipart
            val mimeType = cr.getType(uri) ?: "application/octet-stream"
            val mediaType = q5.c_2.J(mimeType)
            val fileBody = K6.A_2(mediaType, tmp, 0)
            val filePart = C.o_2.W("file", fileName, fileBody)

            val bizTypeBody = C.o_2.V("biz_type", bizType)
            val bizIdBody = C.o_2.V("biz_id", bizId.toString())

            // 4. Upload
            val result = fileApi.uploadAny(
                filePart,
                bizTypeBody,
                bizIdBody,
            )

            // Returns the URL only when result.a.i() is true and the response body has data.
            // Otherwise it returns null, as it does after an exception.
            return if (result.a.i() && result.b?.data != null) {
                result.b!!.data!!.url
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "UploadHelper upload error", e)
        } finally {
            tmpFile?.delete()
        }
        return null
    }
}
