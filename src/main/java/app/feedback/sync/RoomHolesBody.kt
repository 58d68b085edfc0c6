// The worker sheet's holes by room, moved unchanged out of the R8 merge app/ui/sales/FinanceRenderers.kt (kind 22,
// which calls it; the merge stays out for its other kinds, pom.xml): the work order's showWorkerSheet draws it.
package app.feedback.sync

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.ui.ColorTokens
import com.brisatra.app.data.remote.api.WorkerSheetHoleDto
import com.brisatra.app.data.remote.api.WorkerSheetRoomDto

@Composable
fun renderRoomSheetCard(source: List<WorkerSheetRoomDto>, payload: List<WorkerSheetHoleDto>) {
    // source is the room list and payload holds the holes attached to no room; both must be
    // non-null lists.
    val workerRooms = source as List<WorkerSheetRoomDto>
    for ((index, room) in workerRooms.withIndex()) {
        // Spacing goes only between rooms, never above the first.
        if (index > 0) {
            Spacer(modifier = Modifier.height(12.dp))
        }
        Text(
            text = room.name ?: "房间",
            color = Color(ColorTokens.title.toULong()),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(6.dp))
        val holes = room.holes ?: emptyList()
        for (hole in holes) {
            SheetUiHelpers.renderHole(hole)
        }
    }
    val extraHoles = payload as List<WorkerSheetHoleDto>
    if (extraHoles.isNotEmpty()) {
        // The gap before the extra-holes section appears only when rooms were drawn above it.
        if (workerRooms.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
        }
        Text(
            text = "其他洞口",
            color = Color(ColorTokens.title.toULong()),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(6.dp))
        for (hole in extraHoles) {
            SheetUiHelpers.renderHole(hole)
        }
    }
}
