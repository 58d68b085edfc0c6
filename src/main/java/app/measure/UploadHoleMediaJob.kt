/*
 * Uploads one file for a hole, then registers it on the measure with addPhotos, posting each
 * outcome as a message in errorState. A null upload result, a failed response and a thrown
 * exception each end in a message rather than propagating; on success the building is reloaded.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasurePhotoBody
import kotlin.coroutines.cancellation.CancellationException

internal class UploadHoleMediaJob(private val viewModel: MeasureUploadViewModel, private val holeId: Int, private val context: android.content.Context, private val uri: android.net.Uri, private val measureId: Int, private val position: Int) {
    suspend operator fun invoke() {
        try {
            // Marks this hole as busy; the finally block clears it on every path, including
            // cancellation.
            viewModel.resultUriState.value = holeId
            try {
                val upload = viewModel.uploadFile(context, uri, measureId)
                if (upload != null) {
                    // The upload's video flag picks both kind strings: video and media for videos,
                    // site and actual otherwise.
                    val photo = MeasurePhotoBody(
                        upload.first,
                        if (upload.second) "video" else "site",
                        null,
                        position,
                        holeId,
                        if (upload.second) "media" else "actual",
                    )
                    val result = viewModel.measureApi.addPhotos(measureId, listOf(photo))
                    if (result.isSuccessful) {
                        val msg = if (upload.second) "视频已归入窗口视频" else "照片已归入洞口实际照片"
                        viewModel.errorState.value = msg
                        viewModel.loadBuilding(measureId)
                    } else {
                        viewModel.errorState.value = "登记失败(" + result.code() + ")"
                    }
                } else {
                    viewModel.errorState.value = "无法读取文件"
                }
            } catch (e: Exception) {
                // Rethrows cancellation so the coroutine stops instead of reporting it as an
                // error.
                if (e is CancellationException) throw e
                Log.e("BRISATRA", "Upload hole media error", e)
                viewModel.errorState.value = e.message ?: "上传异常"
            }
        } finally {
            viewModel.resultUriState.value = null
        }
    }
}
