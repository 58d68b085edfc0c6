/*
 * Writes elevator presence and dimensions into a copy of the loaded task's order sheet and sends
 * the whole sheet, retrying once on IO failure. The result text goes to the error state, a reload
 * follows success, and saving is cleared on every path.
 */
package app.measure

import android.util.Log
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

/**
 * 保存电梯资料
 * 
 * 电梯信息存储在 order_sheet 的 elevator 和 elevator_dims 字段中。
 * 
 * @param measureId 任务ID
 * @param hasElevator 是否有电梯
 * @param elevatorDims 电梯尺寸
 */
suspend fun MeasureViewModel.saveElevator(
    measureId: Int,
    hasElevator: Boolean,
    elevatorDims: Map<String, Double?>
) {
    _saving.value = true
    try {
        // 获取当前 order_sheet，保留其他字段
        val currentSheet = (_task.value as? SuccessResult<MeasureTaskDetailDto>)?.data
        // Copying the loaded sheet keeps its other keys in the update; with no loaded task the
        // sheet starts empty.
        val orderSheet = HashMap<String, Any?>(currentSheet?.order_sheet ?: emptyMap())
        orderSheet["elevator"] = if (hasElevator) "yes" else "no"
        // 只保留有值的尺寸字段
        orderSheet["elevator_dims"] = if (hasElevator) elevatorDims.filterValues { it != null } else null
        
        var response: Response<*>
        
        // IO异常重试一次
        try {
            response = measureApi.updateOrderSheet(measureId, orderSheet)
        } catch (e: IOException) {
            Log.w("BRISATRA", "Save elevator IO error, retry once", e)
            // A second IOException falls through to the outer catch.
            response = measureApi.updateOrderSheet(measureId, orderSheet)
        }
        
        if (response.isSuccessful) {
            _error.value = "电梯资料已保存"  // 复用error字段显示成功消息
            // 刷新任务数据
            try {
                // A failing reload is only logged, so the saved message stays.
                loadProduct(measureId)
            } catch (e: Exception) {
                Log.w("BRISATRA", "Refresh after elevator save failed", e)
            }
        } else {
            val detail = runCatching {
                val text = response.errorBody()?.string()
                if (text.isNullOrBlank()) return@runCatching null
                val json = JSONObject(text)
                val msg = json.optString("message", "")
                // Uses the JSON message field if present, else the first 80 characters of the raw
                // body; text that is not JSON gives no detail.
                if (msg.isNotBlank()) msg else text.take(80)
            }.getOrNull()
            val suffix = if (detail != null) "：$detail" else ""
            _error.value = "保存失败(${response.code()})$suffix"
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Save elevator error", e)
        val name = e.javaClass.simpleName
        _error.value = "保存异常($name)：${e.message ?: "无详情"}"
    } finally {
        _saving.value = false
    }
}
