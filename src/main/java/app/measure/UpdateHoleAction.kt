/*
 * Sends the edited fields of one hole through the view model's MeasureApi and writes the outcome
 * into the view model's saving and error state. invoke sets saving and clears the error before the
 * call. The finally block resets saving on success, HTTP failure and exception alike.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.MeasureHoleBody

internal class UpdateHoleAction(
    val viewModel: MeasureUploadViewModel,
    val taskId: Int,
    val holeId: Int,
    val holeName: String?,
    val holeW: Double,
    val holeH: Double,
    val openStdQty: Int?,
    val closeStdQty: Int?,
    val holeNotes: String?,
    val clearName: String?,
    val clearPosition: Map<String, Double>?,
) {
    suspend operator fun invoke() {
        viewModel._saving.value = true
        viewModel._error.value = null
        try {
            val measureApi: MeasureApi = viewModel.measureApi
            // Blank notes are sent as null
            val sold_district_notes = holeNotes?.trim()?.let { if (it.isEmpty()) null else it }
            // A null holeName is sent as an empty string. The six positional slots after the
            // height are always null here.
            val measureHoleBody =
                MeasureHoleBody(
                    holeName.orEmpty(),
                    holeW,
                    holeH,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    openStdQty,
                    closeStdQty,
                    sold_district_notes,
                    clearName,
                    clearPosition,
                )
            val response =
                measureApi.updateHole(
                    taskId,
                    holeId,
                    measureHoleBody,
                )
            // The error field also carries the success text "hole saved". refreshState runs only
            // after a successful response: a 404 reply, for example, shows 保存失败(404) with no
            // reload.
            if (response.isSuccessful) {
                viewModel._error.value = "洞口已保存"
                viewModel.refreshState(taskId)
            } else {
                viewModel._error.value = "保存失败(" + response.code() + ")"
            }
        } catch (e: Exception) {
            Log.e("FieldApp", "Update hole error", e)
            viewModel._error.value = e.message ?: "网络错误"
        } finally {
            viewModel._saving.value = false
        }
    }
}
