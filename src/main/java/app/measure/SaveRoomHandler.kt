/*
 * Saves the room dialog's input as a six-argument callback: with no room in roomState it creates
 * one and then its openings, otherwise it updates the existing room. Both paths run in the view
 * model's scope, report failures through errorState, reload the task with loadProduct on success
 * and clear savingState when done. savingState is set before the coroutine starts, so the UI sees
 * saving at once.
 */
package app.measure

import androidx.lifecycle.viewModelScope
import app.lambda.MutableState
import com.brisatra.app.data.remote.api.MeasureRoomDto
import kotlin.jvm.functions.Function6
import kotlinx.coroutines.launch

private class SaveRoomHandler(
    private val viewModel: MeasureViewModel,
    private val roomId: Int,
    private val roomState: MutableState<MeasureRoomDto?>,
    private val savingState: MutableState<Boolean>,
) : Function6<String, String?, Double?, Int, Int?, List<MeasureOpeningDto>, Unit> {
    /**
     * 保存房间信息：无房间时创建，否则更新
     */
    override fun invoke(
        name: String,
        type: String?,
        area: Double?,
        height: Int,
        mainHeight: Int?,
        holes: List<MeasureOpeningDto>,
    ) {
        // The room is read once here; the launched coroutine uses this snapshot even if roomState
        // changes later.
        val room = roomState.value
        savingState.value = true
        if (room == null) {
            // 创建新房间
            viewModel.viewModelScope.launch {
                val roomResult = viewModel.repository.createRoom(
                    roomId, name, type, area, height, mainHeight
                )
                when (roomResult) {
                    is SuccessResult -> {
                        val newRoom = roomResult.data
                        // 创建房间后批量保存开孔
                        if (holes.isNotEmpty()) {
                            // Openings need the id of the new room, so they are sent only after
                            // creation succeeds.
                            val openingResults = viewModel.repository.batchCreateOpenings(
                                roomId, newRoom.id, holes
                            )
                            // Any non-success result counts as a failure; e.g. 3 holes with one
                            // error give 房间已创建，1 个开孔保存失败, while the room stays created and the
                            // task still reloads.
                            val failedCount = openingResults.count { it !is SuccessResult }
                            if (failedCount > 0) {
                                viewModel.errorState.value = "房间已创建，${failedCount} 个开孔保存失败"
                            }
                        }
                        // 重新加载整个测量任务以获取更新后的房间列表
                        viewModel.loadProduct(roomId)
                    }

                    is ErrorResult -> {
                        viewModel.errorState.value = roomResult.message
                    }

                    is EndResult -> {
                        viewModel.errorState.value = "保存失败"
                    }
                }
                // Reset after whichever result branch ran.
                savingState.value = false
            }
        } else {
            // 更新房间
            viewModel.viewModelScope.launch {
                // An update sends no openings; holes are used only when a room is created.
                val roomResult = viewModel.repository.updateRoom(
                    roomId, room.id, name, type, area, height, mainHeight
                )
                when (roomResult) {
                    is SuccessResult -> {
                        // 更新成功后重新加载
                        viewModel.loadProduct(roomId)
                    }

                    is ErrorResult -> {
                        viewModel.errorState.value = roomResult.message
                    }

                    is EndResult -> {
                        viewModel.errorState.value = "保存失败"
                    }
                }
                savingState.value = false
            }
        }
    }
}
