/*
 * Uploads one picked video, PDF or image for a measure record, then registers it as a measure
 * photo. Local files are produced first, and the multipart request carries the file with biz_type
 * "measure" and the measure id. The returned URL is then sent to addPhotos with the remark as
 * slot. Progress and outcome flow through the view model's pendingUriState and errorState.
 * errorState holds failure and success messages alike, and a photo reload follows only a
 * successful registration.
 */
package app.measure

import android.content.Context
import android.net.Uri
import android.util.Log
import app.camera.copyImageToFile
import app.camera.copyPdfToFile
import app.camera.isPdfUri
import app.camera.isVideoUri
import com.brisatra.app.data.remote.api.MeasurePhotoBody
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadMeasureMediaJob(private val viewModel: MeasureUploadViewModel, private val remark: String, private val context: Context, private val uri: Uri, private val measureId: Int) {
    suspend fun invoke(scope: CoroutineScope) {
        // pendingUriState holds the remark string for the whole run, and the finally block resets
        // it.
        viewModel.pendingUriState.value = remark
        viewModel.errorState.value = null
        try {
            val isVideo = isVideoUri(context, uri)
            // PDF detection runs only for non-videos, so a URI reported as video is never treated
            // as PDF.
            val isPdf = !isVideo && isPdfUri(context, uri)
            val file = if (isVideo) VideoUploadHelper.prepareVideo(context, uri) else if (isPdf) copyPdfToFile(context, uri) else copyImageToFile(context, uri)
            // A failed copy ends the run early, and the finally block still clears
            // pendingUriState.
            if (file == null) {
                viewModel.errorState.value = "无法读取文件"
                return
            }
            val mimeTypeToUse = if (isVideo) {
                // The resolver type is kept only if it is a video type. "video/quicktime" stays,
                // while null or "application/octet-stream" falls back to "video/mp4".
                context.contentResolver.getType(uri)?.takeIf { it.startsWith("video/") } ?: "video/mp4"
            } else if (isPdf) "application/pdf" else "image/jpeg"
            val mediaType = mimeTypeToUse.toMediaTypeOrNull()
            val fileName = file.name
            val createFormData = MultipartBody.Part.createFormData("file", fileName, file.asRequestBody(mediaType))
            val bodyPart = MultipartBody.Part.createFormData("biz_type", "measure")
            val measureIdPart = MultipartBody.Part.createFormData("biz_id", measureId.toString())
            val upload = viewModel.fileApi.upload(createFormData, bodyPart, measureIdPart)
            val url = upload.body()?.data?.url
            // Any one of a non-2xx status, a missing URL or a blank URL stops the run, and the
            // message embeds the HTTP code, such as 413.
            if (!upload.isSuccessful || url == null || url.isBlank()) {
                viewModel.errorState.value = "上传失败(" + upload.code() + ")"
                return
            } else {
                val measureApi = viewModel.measureApi
                // The kind label sent is "video", "file" or "site", following the same
                // video-then-PDF order as above.
                val photos = listOf(MeasurePhotoBody(url, if (isVideo) "video" else if (isPdf) "file" else "site", slot = remark))
                val addPhotos = measureApi.addPhotos(measureId, photos)
                if (addPhotos.isSuccessful) {
                    viewModel.errorState.value = if (isVideo) "视频已上传" else if (isPdf) "PDF已上传" else "照片已上传"
                    viewModel.reloadHolePhotos(measureId)
                } else {
                    viewModel.errorState.value = "登记失败(" + addPhotos.code() + ")"
                }
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine actually stops instead of reporting it as
            // an upload error.
            if (exception is CancellationException) throw exception
            Log.e("BRISATRA", "Upload env media error", exception)
            viewModel.errorState.value = exception.message ?: "上传异常"
        } finally {
            viewModel.pendingUriState.value = null
        }
    }
}
