/*
 * Sets Busy before any work is done, then ends in exactly one success state or one error state.
 * Unlike the batch job, the first failure stops the job, and its reason becomes the error message.
 * The caller chooses bizType.
 */
package app.camera

import android.content.Context
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 单个文件上传任务：读取为文件 → multipart 上传 → 回填 [FileUploadViewModel.uploadState]。
 */
internal class UploadSingleFileJob(
    private val viewModel: FileUploadViewModel,
    private val context: Context,
    private val uri: Uri,
    private val bizType: String,
    private val bizId: Int
) {
    suspend operator fun invoke() {
        viewModel.uploadState.value = CaptureUiState.Busy
        try {
            val isVideo = isVideoUri(context, uri)
            val file = if (isVideo) copyVideoToFile(context, uri) else copyImageToFile(context, uri)
            // An unreadable URI ends the job early with an error, before any network call is made.
            if (file == null) {
                viewModel.uploadState.value = CaptureUiState.ImagePickerError(message = "无法读取文件")
                return
            }
            // 视频只接受 video/* 类型，其余一律按 video/mp4 处理
            val mimeType = if (isVideo) context.contentResolver.getType(uri)?.takeIf { it.startsWith("video/") } ?: "video/mp4" else "image/jpeg"
            val requestFile = file.asRequestBody(mimeType.toMediaTypeOrNull())
            val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)
            val bizTypePart = MultipartBody.Part.createFormData("biz_type", bizType)
            val bizIdPart = MultipartBody.Part.createFormData("biz_id", bizId.toString())

            val result = viewModel.fileApi.upload(filePart, bizTypePart, bizIdPart)
            val record = result.body()?.data
            if (result.isSuccessful && record != null) {
                // A missing url falls back to an empty string, and a missing original_name falls
                // back to the local file name.
                val url = record.url ?: ""
                val fileName = record.original_name ?: file.name
                viewModel.uploadState.value = CaptureUiState.ImagePickerSuccess(url, fileName, isVideo)
            } else {
                // The message carries the HTTP status code, e.g. 500, or a 2xx code when the body
                // had no data.
                viewModel.uploadState.value = CaptureUiState.ImagePickerError(message = "上传失败：${result.code()}")
            }
        } catch (e: Exception) {
            // Exceptions from copying or from the network land here. A null e.message shows up as
            // the text null.
            viewModel.uploadState.value = CaptureUiState.ImagePickerError(message = "上传异常：${e.message}")
        }
    }
}
