/*
 * Uploads a picked file as a customer drawing in two requests. The bytes go to fileApi.uploadAny
 * as multipart, then the returned file record is registered through customerApi.addDrawing. The
 * content is first copied to a temp file in cacheDir, which is deleted once the upload call
 * returns or throws. mutableCanSubmit stays true for the whole run and is reset in finally, and
 * each outcome leaves one status text in mutableKeyword.
 */
package app.customer.form

import android.content.Context
import android.net.Uri
import android.util.Log
import app.util2.extractErrorMessage
import com.brisatra.app.data.remote.api.DrawingBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

internal class UploadDrawingAction(
    private val viewModel: CustomerFollowUpViewModel,
    private val context: Context,
    private val uri: Uri,
    private val customerId: Int
) {
    suspend operator fun invoke() {
        viewModel.mutableCanSubmit.value = true
        try {
            // The name falls back in order: getFileName, then the part of the uri's last path
            // segment after any '/', then a timestamped drawing_ name.
            val originalName = getFileName(
                viewModel,
                context,
                uri
            ) ?: uri.lastPathSegment?.substringAfterLast('/') ?: "drawing_${System.currentTimeMillis()}"
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream == null) {
                viewModel.mutableKeyword.value = "无法读取文件"
                viewModel.mutableCanSubmit.value = false
                return
            }
            // File(originalName).name strips any directory part from the name so the temp file
            // stays directly in cacheDir. The timestamp prefix keeps successive uploads apart.
            val tempFile = File(context.cacheDir, "dwg_${System.currentTimeMillis()}_${File(originalName).name}")
            // use closes both streams even if the copy throws, and that exception reaches the
            // outer catch.
            inputStream.use { stream ->
                tempFile.outputStream().use { output ->
                    stream.copyTo(output)
                }
            }
            val mimeType = context.contentResolver.getType(uri) ?: "application/octet-stream"
            val requestBody = tempFile.asRequestBody(mimeType.toMediaTypeOrNull())
            val fileField = MultipartBody.Part.createFormData("file", originalName, requestBody)
            val bizType = MultipartBody.Part.createFormData("biz_type", "customer_drawing")
            val bizId = MultipartBody.Part.createFormData("biz_id", customerId.toString())
            // The inner finally deletes the temp file whether uploadAny returns or throws. A
            // thrown error still propagates to the outer catch.
            val uploadResult = try {
                viewModel.fileApi.uploadAny(
                    fileField,
                    bizType,
                    bizId
                )
            } finally {
                tempFile.delete()
            }
            val uploadedFile = uploadResult.body()?.data
            // Both an HTTP success and a non-null data object are required. A successful response
            // with no data is reported as an upload failure carrying its status code.
            if (uploadResult.isSuccessful && uploadedFile != null) {
                // A missing url is registered as an empty string, and a missing original_name
                // falls back to the local name.
                val drawingPayload = DrawingBody(
                    uploadedFile.url ?: "",
                    uploadedFile.original_name ?: originalName,
                    uploadedFile.size_bytes
                )
                val drawingResult = viewModel.customerApi.addDrawing(
                    customerId,
                    drawingPayload
                )
                if (drawingResult.isSuccessful) {
                    // If the response body or its data is null, the current tags are kept.
                    viewModel.mutableTags.value =
                        drawingResult.body()?.data ?: viewModel.mutableTags.value
                    viewModel.mutableKeyword.value = "图纸已上传"
                } else {
                    // When the error body has no text, the bare status code is used, so a 404
                    // reads as the prefix followed by 404.
                    val errMsg = extractErrorMessage(
                        drawingResult.errorBody()
                    ).let { if (it.isBlank()) drawingResult.code().toString() else it }
                    viewModel.mutableKeyword.value = "图纸登记失败：$errMsg"
                }
            } else {
                viewModel.mutableKeyword.value =
                    "图纸上传失败(${uploadResult.code()})"
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Upload drawing error", e)
            viewModel.mutableKeyword.value = "图纸上传异常：${e.message}"
        } finally {
            // This runs after every path, including the early return for an unreadable stream, so
            // the flag never stays true.
            viewModel.mutableCanSubmit.value = false
        }
    }
}
