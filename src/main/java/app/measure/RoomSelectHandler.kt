/*
 * Handles two unrelated callbacks chosen by kind and reads its constructor arguments differently
 * for each. For kind 0 they are selection states: picking a room clears the hole selection and
 * records how many holes that room has. For other kinds they are a popup, its anchor, a measure
 * scope and four float states. The popup is placed to the right of the anchor and nudged to stay
 * within the bounds those floats give.
 */
package app.measure

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.dimens.CommunityDimens
import app.layout.Thresholds
import com.brisatra.app.data.remote.api.MeasureRoomDto
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import kotlin.math.roundToInt

// kind 0 selects a room and resets the hole selection; any other kind places a popup
// beside its anchor, shifted back inside the bounds held by the float states.
internal class RoomSelectHandler(
    private val taskDetail: Any,
    private val selectedRoomId: Any,
    private val selectedHoleId: Any?,
    private val holeIndex: MutableState<Any?>,
    private val selectedHole: MutableState<Any?>,
    private val holeCount: MutableState<Any?>,
    private val roomLoaded: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as Int?
                (selectedRoomId as MutableState<Any?>).value = value
                (selectedHoleId as MutableState<Any?>).value = null
                holeIndex.value = 0
                selectedHole.value = null
                // A null id, or an id that matches no room in the task detail, gives a hole count
                // of 0.
                val room: MeasureRoomDto? = value?.let { room -> (taskDetail as MeasureTaskDetailDto).rooms.firstOrNull { it.id == room } }
                holeCount.value = room?.holes?.size ?: 0
                roomLoaded.value = true
            }

            else -> {
                val scope = p1 as Placeable.PlacementScope
                val placeable = taskDetail as Placeable
                val density = selectedRoomId as MeasureScope
                // Popups wider than the edge threshold get the wide and tall offsets; narrower
                // ones get the zero offsets.
                val isFull = placeable.width > with(density) { Thresholds.edge.roundToPx() }
                val scaleX = if (isFull) CommunityDimens.wide else CommunityDimens.zero
                val scaleY = if (isFull) CommunityDimens.tall else CommunityDimens.zero
                val anchor = selectedHoleId as Placeable
                with(scope) { anchor.place(0, 0) }
                val baseX = with(density) { scaleX.roundToPx() } + anchor.width
                // Raising the popup by half its height centres it on the anchor's top edge before
                // the vertical offset is added; integer division makes a height of 101 give -50.
                val centerY = -placeable.height / 2
                val baseY = with(density) { scaleY.roundToPx() } + centerY
                val top = (holeIndex as MutableFloatState).floatValue + baseY
                val right = (selectedHole as MutableFloatState).floatValue + baseX + placeable.width
                // A negative maxX means the right edge overshoots: with baseX 100, width 200 and
                // offset 50, right is 350, and a bound of 300 gives maxX -50, so the popup lands
                // at x 50.
                val maxX = (holeCount as MutableFloatState).floatValue - right
                // A negative maxY means the top lies above the bound, and subtracting it moves the
                // popup down by that amount; e.g. maxY -20 adds 20 to baseY.
                val maxY = top - (roomLoaded as MutableFloatState).floatValue
                with(scope) {
                    placeable.place(
                        if (maxX < 0f) baseX + maxX.roundToInt() else baseX,
                        if (maxY < 0f) baseY - maxY.roundToInt() else baseY,
                    )
                }
            }

        }
    }
}
