/*
 * Saves a hole's remark by sending the whole hole back with only the remark replaced, then
 * publishes the saved hole and a status message through the view model's flows. savingFlow is true
 * for the whole request and is cleared in every outcome.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasureHoleBody
import com.brisatra.app.data.remote.api.MeasureHoleDto

suspend fun saveHoleRemark(
    viewModel: HoleViewModel,
    projectId: Int,
    holeId: Int,
    hole: MeasureHoleDto,
    remark: String,
) {
    viewModel.savingFlow.value = true
    try {
        // Every other field is copied from the given hole; a missing hole number is replaced by
        // fixed default text, and the remark is trimmed, with a blank remark sent as null.
        val result = viewModel.measureApi.updateHole(
            projectId,
            holeId,
            MeasureHoleBody(
                hole.hole_no ?: "洞口",
                hole.width,
                hole.height,
                hole.room_id,
                hole.wall_thickness,
                hole.open_direction,
                hole.hole_type,
                hole.floor_height,
                remark.trim().ifEmpty { null },
                hole.frame_count,
                hole.glass_count,
                hole.glass_spec,
            ),
        )
        if (result.isSuccessful) {
            // The server's returned hole is preferred; if the body or its data is null, a local
            // copy with the same trimmed remark is used instead.
            viewModel.holeFlow.value = result.body()?.data ?: hole.copy(remark = remark.trim().ifEmpty { null })
            viewModel.messageFlow.value = "备注已保存"
        } else {
            // The HTTP status code is shown in the failure message, for example 500.
            viewModel.messageFlow.value = "备注保存失败(${result.code()})"
        }
    } catch (exception: Exception) {
        // Any thrown error, such as a network failure, is logged and turned into a message rather
        // than propagated.
        Log.e("BRISATRA", "Save hole remark error", exception)
        viewModel.messageFlow.value = "备注保存异常"
    } finally {
        // Runs after success, failure and exceptions alike, so the saving flag never stays set.
        viewModel.savingFlow.value = false
    }
}
