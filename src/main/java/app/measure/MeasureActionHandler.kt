/*
 * Turns a fixed kind and task id into screen callbacks. The no-argument form starts a status
 * update, checks the loaded task before launching a submit, or reloads the product. The
 * one-argument form casts its argument by kind and then reloads the task, saves install items,
 * uploads a photo batch or saves the chosen building with the stored location. Launched work runs
 * in the view model's viewModelScope. The checks read the current value of measureTaskFlow.
 */
package app.measure

import androidx.lifecycle.viewModelScope
import app.aftersale.ui2.concatStrings
import app.camera.SuccessResult
import app.camera.UploadedItem
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import kotlinx.coroutines.launch

/**
 * kind picks the action. Without an argument: 0 launches the status update, 1 validates and then
 * submits, and any other value reloads the product for taskId. With one: the task reload, the
 * install items, the photo batch and the building, below.
 */
class MeasureActionHandler(
    private val viewModel: MeasureUploadViewModel,
    private val taskId: Int,
    private val kind: Int,
) : () -> Unit, (Any?) -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = viewModel
                // MeasureStatusUpdater is passed itself as the coroutine block, so its type must
                // match a suspend CoroutineScope block.
                vm.viewModelScope.launch(block = MeasureStatusUpdater(vm, taskId))
            }

            1 -> {
                // 提交前校验：有洞口、有照片、每个洞口有实测照、已到场定位
                val detail = (viewModel.measureTaskFlow.value as? SuccessResult<*>)?.data as MeasureTaskDetailDto?
                if (detail != null) {
                    // Checks run in this order, and the first failure posts its message and
                    // returns, so one tap reports only one problem.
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
                            // A photo counts for the hole when its slot is actual or unset. For
                            // example, a hole whose only photo has another slot fails the check.
                            it.hole_id == hole.id && (it.slot == "actual" || it.slot == null)
                        }
                        !hasPhoto
                    }
                    if (badHole != null) {
                        val room = detail.rooms.firstOrNull { it.id == badHole.room_id }?.name
                        // The label prefers the room name, then hole_no, then a generic word when
                        // there is no matching room and hole_no is null.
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
                // This is also reached when measureTaskFlow holds no SuccessResult with data, and
                // then none of the checks above run.
                vm.viewModelScope.launch { SubmitMeasureCoroutine(vm, taskId)() }
            }

            else -> viewModel.loadProduct(taskId)
        }
    }

  /**
   * Each kind casts p1 to the type it expects, so a mismatched or null argument throws at the
   * cast. Kinds 0 to 4, 6 and 7 reload with p1 as an Int; for example, 2L reloads with 2.
   */
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> viewModel.loadMeasureTask(taskId, (p1 as Number).toInt())

      1 -> viewModel.loadMeasureTask(taskId, (p1 as Number).toInt())

      2 -> viewModel.loadMeasureTask(taskId, (p1 as Number).toInt())

      3 -> viewModel.loadMeasureTask(taskId, (p1 as Number).toInt())

      4 -> viewModel.loadMeasureTask(taskId, (p1 as Number).toInt())

      5 -> {
        // The map cast is unchecked, so its value types are not verified here, and
        // SaveInstallItemsAction receives the launched coroutine as its receiver.
        viewModel.viewModelScope.launch(
            block = { SaveInstallItemsAction(viewModel, taskId, p1 as Map<String, Any?>)(this) })
      }

      6 -> viewModel.loadMeasureTask(taskId, (p1 as Number).toInt())

      7 -> viewModel.loadMeasureTask(taskId, (p1 as Number).toInt())

      // 非空列表才提交
      8 -> {
        val items = p1 as List<Pair<String, String>>
        if (items.isNotEmpty()) {
          // Each pair is read as url then name, and the video flag comes from the name alone.
          viewModel.viewModelScope.launch(
              block = { UploadPhotosBatchTask(viewModel, taskId, items.map { (url, name) -> UploadedItem(url, name, isVideoName(name)) }).invoke() })
        }
      }

      // 楼栋
      else -> {
        // Any kind outside 0 to 8 treats p1 as the building name.
        val building = p1 as String
        // 必须已有定位坐标（GPS校验）；有则连同地址一起保存，无则提示先定位
        val taskResult = viewModel.measureTaskFlow.value
        // If no task detail is loaded, the pick is dropped without any message.
        if (taskResult is SuccessResult<*>) {
            val detail = taskResult.data as MeasureTaskDetailDto?
          if (detail != null) {
            val lat = detail.latitude
            val lng = detail.longitude
            if (lat == null || lng == null) {
              viewModel.errorState.value = "请先到场定位再选择楼栋"
            } else {
              val existingAddr = detail.detail_address ?: ""
              // With building A, a blank address saves A. An address that already starts with A is
              // kept, so repeated picks do not prefix it twice. Any other address is joined after
              // A by concatStrings.
              val addr = if (existingAddr.isBlank()) building
                    else if (existingAddr.startsWith(building)) existingAddr
                    else concatStrings(building, existingAddr)
              viewModel.viewModelScope.launch(
                  block = { saveLocationCoroutine(viewModel, taskId, lat, lng, addr, building) })
            }
          }
        }
      }
    }
  }
}
