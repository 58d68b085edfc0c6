package app.measure

import androidx.lifecycle.viewModelScope
import app.aftersale.ui2.concatStrings
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import kotlinx.coroutines.launch

internal class MeasureActionHandler(
    private val viewModel: MeasureViewModel,
    private val buildingId: Int,
    private val kind: Int,
) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    when (kind) {
      // Kinds 0–4, 6 and 7 all reload the task. p1 must be a Number or the cast throws.
      0 -> viewModel.loadMeasureTask(buildingId, (p1 as Number).toInt())

      1 -> viewModel.loadMeasureTask(buildingId, (p1 as Number).toInt())

      2 -> viewModel.loadMeasureTask(buildingId, (p1 as Number).toInt())

      3 -> viewModel.loadMeasureTask(buildingId, (p1 as Number).toInt())

      4 -> viewModel.loadMeasureTask(buildingId, (p1 as Number).toInt())

      5 -> {
        // The cast checks only that p1 is a Map. Its key and value types are not verified here.
        viewModel.viewModelScope.launch(
            block = SaveInstallItemsAction(viewModel, p1 as Map<String, Int>, buildingId))
      }

      6 -> viewModel.loadMeasureTask(buildingId, (p1 as Number).toInt())

      7 -> viewModel.loadMeasureTask(buildingId, (p1 as Number).toInt())

      // 非空列表才提交
      8 -> {
        val items = p1 as List<Pair<String, String>>
        if (items.isNotEmpty()) {
          viewModel.viewModelScope.launch(
              block = UploadPhotosBatchTask(viewModel, buildingId, items))
        }
      }

      // 楼栋
      else -> {
        val building = p1 as String
        // 必须已有定位坐标（GPS校验）；有则连同地址一起保存，无则提示先定位
        val taskResult = viewModel.measureTaskFlow.value
        // Nothing happens, and no error is shown, unless the task has loaded successfully with a
        // non-null detail.
        if (taskResult is app.data.result.UseCaseResult.Success) {
            val detail = taskResult.data as MeasureTaskDetailDto?
          if (detail != null) {
            val lat = detail.latitude
            val lng = detail.longitude
            if (lat == null || lng == null) {
              viewModel.errorState.value = "请先到场定位再选择楼栋"
            } else {
              val existingAddr = detail.detail_address ?: ""
              // With building "3栋", a blank address gives "3栋" and "3栋201" is kept as is. "201"
              // goes through concatStrings("3栋", "201").
              val addr = if (existingAddr.isBlank()) building
                    else if (existingAddr.startsWith(building)) existingAddr
                    else concatStrings(building, existingAddr)
              viewModel.viewModelScope.launch(
                  block = SaveLocationCoroutine(viewModel, buildingId, lat, lng, addr, building))
            }
          }
        }
      }
    }
  }
}
