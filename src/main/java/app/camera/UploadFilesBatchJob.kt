/*
 * Publishes an ImportantNoteUploading state before each attempt, so observers see which item is in
 * progress. Videos and images are copied by different helpers and given different MIME types. The
 * form always carries biz_type measure and this job's bizId. A failure on one file is counted and
 * the loop continues; this covers a null copy, a bad response or an exception.
 */
package app.camera

import android.content.Context
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 测量文件批量上传任务：逐个读取为文件 → multipart 上传 → 汇总到 [FileUploadViewModel.measureState]。
 */
internal class UploadFilesBatchJob(
    private val uris: List<Uri>,
    private val viewModel: FileUploadViewModel,
    private val context: Context,
    private val bizId: Int
) {
    private val bizType = "measure"

    suspend operator fun invoke() {
        val successes = mutableListOf<UploadedFileInfo>()
        var failCount = 0

        // An empty list skips the loop and publishes Done with zero failures and no files.
        for ((index, uri) in uris.withIndex()) {
            // The index is zero-based, so with 3 URIs the states carry 0, 1 and 2 against a total
            // of 3.
            viewModel.measureState.value = MeasureUploadState.ImportantNoteUploading(
                index = index,
                total = uris.size
            )
            try {
                val isVideo = isVideoUri(context, uri)
                val file = if (isVideo) copyVideoToFile(context, uri) else copyImageToFile(context, uri)
                if (file == null) throw IllegalStateException("无法读取文件")

                // 视频只接受 video/* 类型，其余一律按 video/mp4 处理
                val mimeType = if (isVideo) context.contentResolver.getType(uri)?.takeIf { it.startsWith("video/") } ?: "video/mp4" else "image/jpeg"
                val requestFile = file.asRequestBody(mimeType.toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)
                val bizTypePart = MultipartBody.Part.createFormData("biz_type", bizType)
                val bizIdPart = MultipartBody.Part.createFormData("biz_id", bizId.toString())

                val result = viewModel.fileApi.upload(filePart, bizTypePart, bizIdPart)
                val record = result.body()?.data
                // A 2xx response that has no data record counts as a failure, the same as an error
                // code.
                if (result.isSuccessful && record != null) {
                    successes += UploadedFileInfo(
                        url = record.url ?: "",
                        fileName = record.original_name ?: file.name,
                        isVideo = isVideo
                    )
                } else failCount++
            } catch (e: Exception) {
                e.printStackTrace()
                failCount++
            }
        }

        // Done is published only after every URI has been tried. At that point fail plus the size
        // of uploadedFiles equals uris.size.
        viewModel.measureState.value = MeasureUploadState.Done(
            fail = failCount,
            uploadedFiles = successes
        )
    }
}
