/*
 * Uploads a batch of picked photos and videos one at a time for a measure item, then links each
 * uploaded file's returned URL to that item. Each URI goes through file preparation, a multipart
 * upload through fileApi and an addPhotos call through measureApi. A failed step counts that file
 * as failed, and the loop moves on. Shared flows on the view model report progress:
 * uploadStateFlow holds the batch id while work runs, and errorFlow receives a summary at the end.
 */
package app.measure

import android.content.Context
import android.net.Uri
import android.util.Log
import app.camera.isVideoUri
import app.camera.uriToFile
import com.brisatra.app.data.remote.api.MeasurePhotoBody
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MeasurePhotoUploader(
    private val repository: MeasurePhotoViewModel,
    private val batchId: String,
    private val uris: List<Uri>,
    private val context: Context,
    private val measureId: Int,
    private val itemId: Int,
    private val extraId: Int?,
) {
    /**
     * uploadStateFlow is set before any work and cleared in the finally block, so it returns to
     * null even when cancellation or an error escapes the loop.
     */
    suspend fun upload() {
        repository.uploadStateFlow.value = batchId
        var okCount = 0
        var failCount = 0
        try {
            for (uri in uris) {
                try {
                    val isVideo = isVideoUri(context, uri)
                    val sourceFile: File? = if (isVideo) {
                        // Videos are prepared first; the saving flag is shown while that runs.
                        repository.savingFlow.value = true
                        try {
                            VideoUploadHelper.prepareVideo(context, uri)
                        } finally {
                            repository.savingFlow.value = false
                        }
                    } else {
                        uriToFile(context, uri)
                    }
                    // A null file means preparation or copying gave no file; it counts as one
                    // failure and no network call is made.
                    if (sourceFile == null) {
                        failCount++
                        continue
                    }
                    // A video keeps the resolver's type only if that type starts with "video/",
                    // otherwise it falls back to video/mp4; every non-video is sent as image/jpeg
                    // whatever its real type.
                    val mime = when {
                        isVideo -> {
                            val fromResolver = context.contentResolver.getType(uri)
                            if (fromResolver?.startsWith("video/") == true) fromResolver else "video/mp4"
                        }
                        else -> "image/jpeg"
                    }
                    val body = sourceFile.asRequestBody(mime.toMediaType())
                    val filePart = MultipartBody.Part.createFormData("file", sourceFile.name, body)
                    val bizTypeBody = MultipartBody.Part.createFormData("biz_type", "measure")
                    val bizIdBody = MultipartBody.Part.createFormData("biz_id", measureId.toString())
                    val uploadResp = repository.fileApi.upload(filePart, bizTypeBody, bizIdBody)
                    val url = uploadResp.body()?.data?.url
                    // A successful reply with a null or blank url still counts as a failure, since
                    // there is no URL to link.
                    if (!uploadResp.isSuccessful || url.isNullOrBlank()) {
                        failCount++
                        continue
                    }
                    // The batch id is sent as the slot, so every file in one batch shares it;
                    // videos are tagged "video" and images "site".
                    val photoResp = repository.measureApi.addPhotos(
                        measureId,
                        listOf(
                            MeasurePhotoBody(
                                url,
                                if (isVideo) "video" else "site",
                                hole_id = itemId,
                                room_id = extraId,
                                slot = batchId,
                            ),
                        ),
                    )
                    if (photoResp.isSuccessful) {
                        okCount++
                    } else {
                        failCount++
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine stops instead of counting it as a
                    // failed file.
                    if (e is CancellationException) throw e
                    Log.e("BRISATRA", "Batch upload one error", e)
                    failCount++
                }
            }
            // With 3 successes and 1 failure the mixed message is shown; with 0 failures the
            // message reports only the success count.
            repository.errorFlow.value =
                if (failCount == 0) "已上传 $okCount 张" else "$okCount 张成功，$failCount 张失败"
            // Photos are reloaded only when at least one file was linked, so a batch where every
            // file failed makes no reload call.
            if (okCount > 0) {
                repository.reloadHolePhotos(measureId, itemId)
            }
        } finally {
            repository.uploadStateFlow.value = null
        }
    }
}
