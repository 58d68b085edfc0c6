/*
 * Sends one picked photo or video for a hole to the server in two calls and reports the outcome
 * through the view model's flows. The uri becomes a file, prepared by VideoUploadHelper for videos
 * or resolved directly for images, and is posted as a multipart upload tagged with the task id.
 * The returned URL is then registered with the measure task, and the hole's photos are reloaded.
 * uploadStateFlow holds the description for the whole run and is cleared whatever happens.
 */
package app.measure

import android.content.Context
import android.net.Uri
import android.util.Log
import com.brisatra.app.data.remote.api.MeasurePhotoBody
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

// Uploads a photo or video for a hole and registers it with the measure task.
internal class MeasurePhotoUpload(
    private val viewModel: MeasurePhotoViewModel,
    private val description: String,
    private val context: Context,
    private val uri: Uri,
    private val taskId: Int,
    private val index: Int,
    private val holeId: Int?,
) {
    suspend fun run() {
                viewModel.uploadStateFlow.value = description
                try {
                    val isVideo = app.camera.isVideoUri(context, uri)
                    val file = if (isVideo) {
                        // savingFlow is true only while the video is being prepared; the finally
                        // resets it even if prepareVideo throws.
                        viewModel.savingFlow.value = true
                        try {
                            VideoUploadHelper.prepareVideo(context, uri)
                        } finally {
                            viewModel.savingFlow.value = false
                        }
                    } else {
                        app.camera.resolveFile(context, uri)
                    }
                    // An unreadable uri ends the run here; the outer finally still clears
                    // uploadStateFlow.
                    if (file == null) {
                        viewModel.errorFlow.value = "无法读取文件"
                        return
                    }
                    val mime = if (isVideo) {
                        // The resolver's type is used only if it starts with video/; null or any
                        // other type, e.g. application/octet-stream, falls back to video/mp4.
                        context.contentResolver.getType(uri)?.takeIf { it.startsWith("video/") } ?: "video/mp4"
                    } else {
                        "image/jpeg"
                    }
                    val body = mime.toMediaType()
                        .let { file.asRequestBody(it) }
                    val part = MultipartBody.Part.createFormData("file", file.name, body)
                    val uploadRes = viewModel.fileApi.upload(
                        part,
                        MultipartBody.Part.createFormData("biz_type", "measure"),
                        MultipartBody.Part.createFormData("biz_id", taskId.toString()),
                    )
                    val uploadedUrl = uploadRes.body()?.data?.url
                    // Both checks are needed: a 200 response with a blank url still counts as a
                    // failure and shows code 200 in the message.
                    if (!uploadRes.isSuccessful || uploadedUrl.isNullOrBlank()) {
                        viewModel.errorFlow.value = "上传失败(${uploadRes.code()})"
                        return
                    }

                    val photoBody = listOf(
                        MeasurePhotoBody(
                            url = uploadedUrl,
                            type = if (isVideo) "video" else "site",
                            hole_id = index,
                            room_id = holeId,
                            slot = description,
                        ),
                    )
                    val addRes = viewModel.measureApi.addPhotos(taskId, photoBody)
                    if (addRes.isSuccessful) {
                        viewModel.errorFlow.value = if (isVideo) "视频已上传" else "照片已上传"
                        viewModel.reloadHolePhotos(taskId, index)
                    } else {
                        viewModel.errorFlow.value = "照片登记失败(${addRes.code()})"
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine stops, instead of being logged and
                    // reported as an upload error.
                    if (e is CancellationException) throw e
                    Log.e("BRISATRA", "Upload hole media error", e)
                    viewModel.errorFlow.value = "上传异常"
                } finally {
                    viewModel.uploadStateFlow.value = null
                }

    }
}
