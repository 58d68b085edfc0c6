/*
 * Returns a video file ready for upload. It first measures the source's size, height and duration.
 * If every check passes, it returns fallbackFile for the original. Otherwise it transcodes the
 * video into the cache directory and falls back to fallbackFile if transcoding fails.
 */
package app.measure

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import app.callrecord.fallbackFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object VideoUploadHelper {

    /**
     * 6 × 1024 × 1024 bytes.
     */
    const val MAX_BYTES = 6_291_456L // 6 MB

    /**
     * 准备视频：优先直接使用原始视频（若符合阈值），否则压缩。
     */
    suspend fun prepareVideo(context: Context, uri: Uri): File {
        // File URIs take their size from the file length, and other URIs from the provider's SIZE
        // column. Any failure or missing value gives null, which forces transcoding.
        val originalSize = try {
            if (uri.scheme == "file") {
                uri.path?.let { java.io.File(it).length() }
            } else {
                context.contentResolver.query(uri, null, null, null, null)?.use { c ->
                    if (c.moveToFirst()) {
                        val idx = c.getColumnIndex(OpenableColumns.SIZE)
                        if (idx >= 0 && !c.isNull(idx)) c.getLong(idx) else null
                    } else null
                }
            }
        } catch (_: Exception) { null }

        // The original is kept only when size ≤ 6,291,456 bytes, height ≤ 720 and duration ≤
        // 31,000 ms. For example, a 5 MB, 720-pixel, 30 s clip passes, while the same clip at 1080
        // pixels is transcoded.
        if (originalSize != null && originalSize <= MAX_BYTES) {
            val r = MediaMetadataRetriever()
            val h = try {
                r.setDataSource(context, uri)
                val h0 = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                val v = h0?.toIntOrNull()
                // Each retriever is released on both paths, including when setDataSource or
                // extraction throws.
                r.release()
                v
            } catch (_: Exception) { runCatching { r.release() }; null }
            if (h != null && h <= 720) {
                val r2 = MediaMetadataRetriever()
                val duration = try {
                    r2.setDataSource(context, uri)
                    val d0 = r2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val v = d0?.toLongOrNull()
                    r2.release()
                    v
                } catch (_: Exception) { runCatching { r2.release() }; null }
                if (duration != null && duration <= 31_000L) {
                    return fallbackFile(context, uri)
                }
            }
        }

        // A millisecond timestamp names the output inside the app cache directory.
        val output = File(context.cacheDir, "comp_${System.currentTimeMillis()}.mp4")
        val ok = withContext(Dispatchers.Main) {
            // ok is true only when execute returns a non-null value.
            VideoTranscodeTask(context, uri, output).execute() != null
        }
        return if (ok) output else fallbackFile(context, uri)
    }
}
