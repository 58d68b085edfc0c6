package app.measure

import android.content.Context
import android.net.Uri
import com.brisatra.app.data.remote.api.MeasurePhotoBody

/**
 * Uploads several picked files as a hole's media, each registered on its own, like UploadHoleMediaJob does for one.
 * resultUriState holds the hole id while it runs; the count of successes and failures goes to errorState.
 */
class UploadVideosAction(
    private val viewModel: MeasureUploadViewModel,
    private val holeId: Int,
    private val uris: List<Uri>,
    private val context: Context,
    private val measureId: Int,
    private val position: Int,
) {
    suspend operator fun invoke() {
        viewModel.resultUriState.value = holeId
        try {
            var ok = 0
            var fail = 0
            uris.forEach { uri ->
                val upload = viewModel.uploadFile(context, uri, measureId)
                if (upload != null) {
                    val photo = MeasurePhotoBody(upload.first, if (upload.second) "video" else "site", null, position, holeId, if (upload.second) "media" else "actual")
                    val resp = viewModel.measureApi.addPhotos(measureId, listOf(photo))
                    if (resp.isSuccessful) ok++ else fail++
                } else fail++
            }
            viewModel.errorState.value = if (fail == 0) "已上传 $ok 个文件" else "$ok 个成功，$fail 个失败"
            if (ok > 0) viewModel.loadBuilding(measureId)
        } finally {
            viewModel.resultUriState.value = null
        }
    }
}
