/*
 * Loads one hole's context for the photo screen: it fetches the task detail, writes the status,
 * the matching hole, its room's name and that hole's photos into the view model's flows, then
 * makes an independent request for the guide example photo. loadingFlow covers only the detail
 * request. The example photo request starts after loading has already been cleared.
 */
package app.measure

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * 加载孔位 + 拍照上下文：(a) 通过 measureApi.getDetail 拉取任务详情，更新任务状态、
 * 当前孔位、所属房间名和该孔位照片；失败时写入错误提示，loading 标志总会复位。
 * (b) 再单独拉一次 getExamplePhoto 拉参考示例照，失败静默忽略。
 */
internal class LoadHoleMediaCoroutine(
    private val viewModel: MeasurePhotoViewModel,
    private val taskId: Int,
    private val holeId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadingFlow.value = true
        // 从任务详情中提取当前孔位信息和照片
        try {
            val detailResp = viewModel.measureApi.getDetail(taskId)
            if (detailResp.isSuccessful) {
                val detail = detailResp.body()?.data
                if (detail != null) {
                    viewModel.statusFlow.value = detail.status
                    // If holeId is not in detail.holes, hole is null and the room lookup then
                    // compares room ids against null.
                    val hole = detail.holes.find { it.id == holeId }
                    viewModel.selectedHoleFlow.value = hole
                    // holeIdFlow receives the room's name, or null when no room matches.
                    viewModel.holeIdFlow.value = detail.rooms.find { it.id == hole?.room_id }?.name
                    viewModel.photosFlow.value = detail.photos.filter { it.hole_id == holeId }
                } else {
                    viewModel.errorFlow.value = "量尺任务不存在"
                }
            } else {
                viewModel.errorFlow.value = "加载失败(${detailResp.code()})"
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Load hole media error", e)
            // Uses the exception's own message and falls back to the fixed text only when that
            // message is null.
            viewModel.errorFlow.value = e.message ?: "网络错误"
        } finally {
            // Clearing here also runs when an exception is thrown, so the loading flag cannot stay
            // on.
            viewModel.loadingFlow.value = false
        }
        // 加载拍照引导示例照
        try {
            val exResp = viewModel.measureApi.getExamplePhoto()
            if (exResp.isSuccessful) {
                // A successful response with a null body or null data sets slotFlow to null, while
                // a failed response leaves the previous value.
                viewModel.slotFlow.value = exResp.body()?.data?.measure_example_photo
            }
        } catch (_: Exception) { /* 示例照加载失败不阻断主流程 */ }
    }
}
