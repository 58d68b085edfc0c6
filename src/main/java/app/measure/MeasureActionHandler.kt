package app.measure

import androidx.lifecycle.viewModelScope
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import kotlinx.coroutines.launch

/**
 * kind picks the action: 0 launches the status update, 1 validates and then submits, and any other
 * value reloads the product for taskId.
 */
class MeasureActionHandler(
    private val viewModel: MeasureUploadViewModel,
    private val taskId: Int,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = viewModel
                vm.viewModelScope.launch(block = MeasureStatusUpdater(vm, taskId))
            }

            1 -> {
                // 提交前校验：有洞口、有照片、每个洞口有实测照、已到场定位
                val detail = (viewModel.measureTaskFlow.value as? SuccessResult<*>)?.data as MeasureTaskDetailDto?
                if (detail != null) {
                    // The checks run in this order and each returns after posting, so only the
                    // first failing rule is reported.
                    if (detail.holes.isNullOrEmpty()) {
                        viewModel.errorState.postMessage(null, "请先添加窗口数据再提交")
                        return
                    }
                    if (detail.photos.isNullOrEmpty()) {
                        viewModel.errorState.postMessage(null, "请先上传现场照片再提交")
                        return
                    }
                    // 每个洞口必须至少有 1 张洞口实测图
                    val badHole = detail.holes.firstOrNull { hole ->
                        val hasPhoto = (detail.photos ?: emptyList()).any {
                            // A photo with no slot also counts as an actual photo for its hole.
                            it.hole_id == hole.id && (it.slot == "actual" || it.slot == null)
                        }
                        !hasPhoto
                    }
                    if (badHole != null) {
                        val room = detail.rooms.firstOrNull { it.id == badHole.room_id }?.name
                        // The label uses the room name first, then hole_no, then a generic word.
                        val label = room?.let { "${it}的洞口" } ?: (badHole.hole_no ?: "洞口")
                        viewModel.errorState.postMessage("${label}还没有上传洞口实际照片，请点洞口右侧相册图标进入洞口资料页上传")
                        return
                    }
                    // 没"到场定位"就不让提交
                    if (detail.located_at == null) {
                        viewModel.errorState.postMessage(null, "请先点「到场定位」确认量房地址再提交")
                        return
                    }
                }
                val vm = viewModel
                vm.viewModelScope.launch(block = SubmitMeasureCoroutine(vm, taskId))
            }

            else -> viewModel.loadProduct(taskId)
        }
    }
}
