/*
 * Uploads one picked photo or video for a room. On success it launches SaveRoomMediaLambda in the
 * view model's scope with the returned URL. roomId is handed to resultUriState before any work and
 * null is handed to it in finally, on success, early return, error and cancellation alike.
 */
package app.measure

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.camera.copyUriToFile
import app.camera.isVideoUri
import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.FileRecordDto
import java.io.File

class UploadRoomPhotoContinuation(
    private val viewModel: MeasureUploadViewModel,
    private val roomId: Int,
    private val context: Context,
    private val uri: Uri,
    private val bizId: Int,
) {
    private var isVideo = false

    suspend fun invokeSuspend() {
        val ctx = context
        val uri = uri
        // Holds the room id while its upload is running
        viewModel.resultUriState.l(roomId)
        try {
            isVideo = isVideoUri(ctx, uri)
            // Photos are copied with copyUriToFile, while videos go through
            // VideoUploadHelper.prepareVideo.
            val f: File? = if (!isVideo) {
                copyUriToFile(ctx, uri)
            } else VideoUploadHelper.prepareVideo(ctx, uri)
            // A null file ends the upload early, and finally still resets resultUriState.
            if (f == null) {
                viewModel.errorState.m(null, "\u65e0\u6cd5\u8bfb\u53d6\u6587\u4ef6")
                return
            }
            // A video keeps its resolver type only when it starts with video/, so a null type
            // falls back to video/mp4. Images are always sent as image/jpeg, whatever their real
            // type.
            val mimeType =
                if (isVideo) (ctx.contentResolver.getType(uri)?.takeIf {
                    it.startsWith("video/")
                } ?: "video/mp4")
                else "image/jpeg"
            val mediaType = q5.c_2.J(mimeType)
            val filePart = C.o_2.W("file", f.name, K6.A_2(mediaType, f, 0))
            // The form's other parts are biz_type, fixed at measure, and biz_id as decimal text,
            // so 42 becomes "42".
            val bizTypePart = C.o_2.V("biz_type", "measure")
            val bizIdPart = C.o_2.V("biz_id", bizId.toString())
            val result = viewModel.fileApi.upload(filePart, bizTypePart, bizIdPart)
            val response = result.b as ApiResponse<*>?
            val error = result.a
            val fileRecord = response?.data as FileRecordDto?
            val url = fileRecord?.url
            // A URL that is missing or blank, such as "", counts as failure even when error.i() is
            // true.
            if (!error.i() || url == null || url.isBlank()) {
                viewModel.errorState.l("\u4e0a\u4f20\u5931\u8d25(${error.x})")
                return
            }
            // Continue with the uploaded url in the view model's scope
            val mediaType2 = if (isVideo) "video" else "site"
            A6.D_2.s(
                viewModel.viewModelScope,
                null,
                0,
                SaveRoomMediaLambda(viewModel, bizId, url, mediaType2, null, roomId, null),
                3,
            )
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: kotlin.Exception) {
            Log.e("BRISATRA", "Upload room photo error", e)
            // A null exception message falls back to a fixed text.
            viewModel.errorState.m(null, e.message ?: "\u4e0a\u4f20\u5f02\u5e38")
        } finally {
            viewModel.resultUriState.l(null)
        }
    }

}
