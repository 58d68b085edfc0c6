/*
 * Sends one MeasurePhotoBody with name, kind, shape and holeId to measureApi.addPhotos. It then
 * reloads the measure when result.a.i() is true, or shows a failure text with result.a.x;
 * loadingState.l(false) runs in finally on every path.
 */
package app.measure

import com.brisatra.app.data.remote.api.MeasurePhotoBody

/**
 * 添加单张照片
 */
class UploadPhotoAction(
    val viewModel: MeasureUploadViewModel,
    val measureId: Int,
    val name: String,
    val kind: String,
    val shape: String,
    val holeId: Int?) {
    suspend fun invoke() {
        viewModel.loadingState.l(true)
        try {
            val result = viewModel.measureApi.addPhotos(this.measureId, listOf(MeasurePhotoBody(name, kind, shape, hole_id = this.holeId)))
            if (result.a.i()) {
                viewModel.errorState.m(null, "照片已添加")
                viewModel.loadProduct(this.measureId)
            } else { viewModel.errorState.l("添加失败(${result.a.x})") }
        } catch (e: Exception) {
            // A null exception message falls back to 网络错误 (network error).
            viewModel.errorState.m(null, e.message ?: "网络错误")
        } finally {
            viewModel.loadingState.l(false)
        }
    }
}
