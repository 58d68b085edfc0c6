/*
 * Deletes one hole photo through the view model's API. On success it posts a notice and reloads
 * the hole's photos for the room, a non-success response posts its HTTP code, and any exception is
 * logged and reported.
 */
package app.measure

import android.util.Log

class DeleteHolePhotoCoroutine(
    private val viewModel: MeasurePhotoViewModel,
    private val holeId: Int,
    private val photoId: Int,
    private val roomId: Int,
) {

    suspend operator fun invoke() {
        try {
            val resp = viewModel.measureApi.deletePhoto(holeId, photoId)
            if (resp.isSuccessful) {
                viewModel.errorFlow.postMessage(null, "已删除")
                viewModel.reloadHolePhotos(holeId, roomId)
            } else {
                viewModel.errorFlow.postMessage("删除失败(${resp.code()})")
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Delete hole media error", e)
            viewModel.errorFlow.postMessage(null, "删除异常")
        }
    }
}
