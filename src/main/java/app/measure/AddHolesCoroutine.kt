/*
 * Posts a single hole for a plan through the view model's measure API, keeping the loading flag
 * raised until the call finishes and reporting the result through the error state.
 */
package app.measure

import com.brisatra.app.data.remote.api.MeasureHoleBody

/** 添加单个洞口 */
class AddHolesCoroutine(private val viewModel: MeasureViewModel, private val planId: Int, private val holeName: String, private val width: Double, private val height: Double, private val holeType: Int?, private val depth: Int?, private val quantity: Int?, private val remark: String?, private val imageUrl: String?, private val extras: Map<String, Any?>?) {
    suspend fun run() { viewModel.loadingState.value = true; try {
        // The hole is sent as a one-element list, and a remark that is blank after trimming is
        // sent as null.
        val res = viewModel.measureApi.addHoles(planId, listOf(MeasureHoleBody(holeName = holeName, width = width, height = height, holeType = holeType, depth = depth, quantity = quantity, remark = remark?.trim()?.takeIf { it.isNotEmpty() }, imageUrl = imageUrl, extras = extras)))
        if (res.isSuccessful) { viewModel.errorState.value = "洞口已添加"; viewModel.loadProduct(planId) } else viewModel.errorState.value = "添加失败(${res.code()})"
    } catch (e: Exception) { viewModel.errorState.value = e.message ?: "网络错误" }
    finally { viewModel.loadingState.value = false } }
}
