/*
 * Sends all photos in one measureApi.addPhotos request and, when result.a.i() is true, reports the
 * count and reloads the measure.
 */
package app.measure

import com.brisatra.app.data.remote.api.MeasurePhotoBody
import app.camera.UploadedItem

/**
 * 批量添加照片
 */
class UploadPhotosBatchTask(
    val viewModel: MeasureUploadViewModel,
    val measureId: Int,
    val photos: List<UploadedItem>,
    ) {
    suspend fun invoke() {
        viewModel.loadingState.l(true)
        try {
            val result = viewModel.measureApi.addPhotos(
                this.measureId,
                photos.map { MeasurePhotoBody(it.url, if (it.isVideo) "video" else "site") },
            )
            if (result.a.i()) {
                viewModel.errorState.l("已添加 ${this.photos.size} 张照片")
                viewModel.loadProduct(this.measureId)
            } else { viewModel.errorState.l("添加失败(${result.a.x})") }
        } catch (e: Exception) {
            viewModel.errorState.m(null, e.message ?: "网络错误")
        } finally {
            viewModel.loadingState.l(false)
        }
    }
}
