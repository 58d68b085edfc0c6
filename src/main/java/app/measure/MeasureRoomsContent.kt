/*
 * Returns a composable lambda that draws the measurement-data card. It shows a header, an optional
 * add-room button, an empty-state hint, a section for each room, then holes not assigned to any
 * room, and finally a summary row. All parameters are captured when the lambda is built, and
 * nothing renders until it is invoked inside composition. hasRoomsHint controls the add button and
 * the wording of the empty hint, and it is also passed into every room and hole section.
 */
package app.measure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dashboard2.MaterialAttachmentLambda
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.MeasurePhotoDto
import com.brisatra.app.data.remote.api.MeasureRoomDto
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto

/**
 * This is a plain function that builds the UI lambda. The caller must invoke the returned value
 * from a composable context.
 */
fun MeasureRoomsContent(
    rooms: List<MeasureRoomDto>,
    taskDetail: MeasureTaskDetailDto,
    hasRoomsHint: Boolean,
    ungroupedHoles: ArrayList<MeasureHoleDto>,
    onAddRoom: () -> Unit,
    selectedRoomId: Int?,
    onRoomClick: MeasureDoorForm,
    onRoomEdit: (MeasureRoomDto) -> Unit,
    onRoomDelete: (MeasureRoomDto) -> Unit,
    onPhotoAction: (MeasurePhotoDto) -> Unit,
    onHoleAction: MeasureCarForm,
    onHoleEdit: ApplyBuildingFilterCoroutine,
    onHoleDelete: FetchFollowUpsContinuation,
    photoList: ArrayList<MeasurePhotoDto>,
    scrollState: MutableState<Boolean>,
    estimatedPrice: Double
): @Composable () -> Unit = {
    Column(modifier = Modifier.padding(12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "量尺数据",
                color = MeasureDetailScreens.TitleColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The add-room button appears only when hasRoomsHint is true. Otherwise the header is
            // just the title.
            if (hasRoomsHint) {
                TextButton(
                    onClick = onAddRoom,
                    contentPadding = PaddingValues(0.dp),
                    content = MeasureComposableSingletons.addRoomButtonContent
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // This checks only rooms and taskDetail.holes, not ungroupedHoles. The hint can therefore
        // appear above an ungrouped list when the task has no holes.
        if (rooms.isEmpty() && taskDetail.holes.isEmpty()) {
            val emptyMsg = if (hasRoomsHint) "暂无量尺数据，点右上角「新增房间」开始（洞口在房间内添加）" else "暂无量尺数据"
            Text(
                text = emptyMsg,
                modifier = Modifier.padding(vertical = 8.dp),
                color = MeasureDetailScreens.HintColor,
                fontSize = 13.sp
            )
        }
        // Each room gets an 8dp spacer after its section, including the last room.
        rooms.forEach { room ->
            val roomId = room.id
            // A null selectedRoomId marks no room as selected.
            val isSelected = selectedRoomId != null && selectedRoomId == roomId
            // Every room receives the full taskDetail.photos list unfiltered. Each room and hole
            // section gets its own MaterialAttachmentLambda over the shared photoList and
            // scrollState, with kind 4 for rooms and 5 for ungrouped holes.
            MeasureDetailScreens.RoomHolesSection(
                room,
                taskDetail.photos,
                hasRoomsHint,
                isSelected,
                onRoomClick,
                onRoomEdit,
                onRoomDelete,
                onPhotoAction,
                onHoleAction,
                onHoleEdit,
                onHoleDelete,
                MaterialAttachmentLambda(photoList, scrollState, 4)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        if (ungroupedHoles.isNotEmpty()) {
            // The ungrouped heading appears only when rooms exist. With no rooms, the ungrouped
            // holes are listed without a heading.
            if (rooms.isNotEmpty()) {
                Text(
                    text = "未分组洞口（历史数据）",
                    color = MeasureDetailScreens.SubtitleColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Labels use a 1-based position, so index 0 yields the suffix 1 and index 2 yields 3.
            ungroupedHoles.forEachIndexed { index, hole ->
                MeasureDetailScreens.HolePhotoSection(
                    hole,
                    "洞口${index + 1}",
                    taskDetail.photos,
                    hasRoomsHint,
                    onRoomEdit,
                    onHoleDelete,
                    MaterialAttachmentLambda(photoList, scrollState, 5)
                )
            }
        }
        // The summary row counts only taskDetail.holes, so ungroupedHoles does not add to the
        // total hole count.
        if (taskDetail.holes.isNotEmpty() || rooms.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                MeasureDetailScreens.LabelValueText(
                    "总洞口数",
                    taskDetail.holes.size.toString(),
                    Modifier.weight(1f, true)
                )
                // Without a task area, the total is the sum of the hole areas
                val totalArea = taskDetail.area ?: taskDetail.holes.sumOf { it.area }
                // The area is shown with two decimals, so 12.345 becomes "12.35㎡" and a hole-sum
                // of 0 becomes "0.00㎡".
                MeasureDetailScreens.LabelValueText(
                    "总面积",
                    "%.2f㎡".format(totalArea),
                    Modifier.weight(1f, true)
                )
                // The price cell appears only for a strictly positive estimate. Zero or negative
                // values hide it, leaving two equal-weight cells.
                if (estimatedPrice > 0.0) {
                    MeasureDetailScreens.LabelValueText(
                        "预估总价",
                        "¥" + MeasureDetailScreens.formatPrice(estimatedPrice),
                        Modifier.weight(1f, true),
                        MeasureDetailScreens.PriceBackgroundColor,
                        MeasureDetailScreens.PriceBorderColor,
                        Color(0xFF047857)
                    )
                }
            }
        }
    }
}
