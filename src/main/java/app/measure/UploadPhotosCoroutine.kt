package app.measure

import android.content.Context
import android.net.Uri
import com.brisatra.app.data.remote.api.MeasurePhotoBody

/**
 * Uploads several picked files into one photo slot of the task, each registered on its own, like UploadMeasureMediaJob
 * does for one. pendingUriState holds the slot while it runs; the count of successes and failures goes to errorState.
 */
class UploadPhotosCoroutine(
    private val viewModel: MeasureUploadViewModel,
    private val slot: String,
    private val uris: List<Uri>,
    private val context: Context,
    private val measureId: Int,
) {
    suspend operator fun invoke() {
        viewModel.pendingUriState.value = slot
        viewModel.errorState.value = null
        try {
            var ok = 0
            var fail = 0
            uris.forEach { uri ->
                val uploaded = viewModel.uploadFile(context, uri, measureId)
                if (uploaded != null) {
                    val type = if (uploaded.second) "video" else if (uploaded.third) "file" else "site"
                    val resp = viewModel.measureApi.addPhotos(measureId, listOf(MeasurePhotoBody(uploaded.first, type, slot = slot)))
                    if (resp.isSuccessful) ok++ else fail++
                } else fail++
            }
            viewModel.errorState.value = if (fail == 0) "已上传 $ok 个文件" else "$ok 个成功，$fail 个失败"
            if (ok > 0) viewModel.loadBuilding(measureId)
        } finally {
            viewModel.pendingUriState.value = null
        }
    }
}
