/*
 * Captures the data and callbacks for MeasureDetailScreens.MeasureDataCard as a (Composer, Int) ->
 * Unit function value, so the card can be passed as composable content and drawn later. The invoke
 * method forwards every stored field unchanged, along with the supplied Composer.
 */
package app.measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.brisatra.app.data.remote.api.MeasurePhotoDto
import com.brisatra.app.data.remote.api.MeasureRoomDto
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto

class MeasureTaskContent(
    val taskDetail: MeasureTaskDetailDto,
    val hasRoomsHint: Boolean,
    val selectedRoomId: Int?,
    val onRoomClick: MeasureDoorForm,
    val onRoomEdit: (MeasureRoomDto) -> Unit,
    val onAddRoom: () -> Unit,
    val onRoomDelete: (MeasureRoomDto) -> Unit,
    val onPhotoAction: (MeasurePhotoDto) -> Unit,
    val onHoleAction: MeasureCarForm,
    val onHoleEdit: ApplyBuildingFilterCoroutine,
    val onHoleDelete: FetchFollowUpsContinuation,
    val changedFlags: Int,
    val changedFlags1: Int
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed argument is ignored. Two flag words are passed on: changedFlags with
     * bit 1 forced on, and changedFlags1 run through updateChangedFlags without that bit.
     */
    override fun invoke(composer: Composer, changed: Int) {
        MeasureDetailScreens.MeasureDataCard(
            taskDetail,
            hasRoomsHint,
            selectedRoomId,
            onRoomClick,
            onRoomEdit,
            onAddRoom,
            onRoomDelete,
            onPhotoAction,
            onHoleAction,
            onHoleEdit,
            onHoleDelete,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1)
        )
    }
}
