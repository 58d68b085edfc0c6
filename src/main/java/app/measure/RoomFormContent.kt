/*
 * Renders the room dialog text: DELETE mode warns that the room's openings and photos go too, and
 * other modes show an add or edit title.
 */
package app.measure

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.brisatra.app.data.remote.api.MeasureRoomDto

@Composable
fun RoomFormContent(
    mode: RoomFormMode,
    room: MeasureRoomDto?,
) {
    when (mode) {
        RoomFormMode.DELETE -> {
            Text("删除「${room?.name ?: "房间"}」后，房间下的所有洞口和照片将一并删除且不可恢复，是否继续？")
        }

        else -> {
            // 新增/编辑房间的标题
            Text(if (room == null) "新增房间" else "编辑房间")
        }
    }
}
