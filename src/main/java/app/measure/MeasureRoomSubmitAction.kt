/*
 * Restart lambda that runs RoomHolesSection again with the room, hole rows, door and car flags and
 * every change callback it was created with. It carries two words of changed flags because the
 * section takes more parameters than one word covers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dashboard2.MaterialAttachmentLambda
import com.brisatra.app.data.remote.api.MeasureRoomDto

class MeasureRoomSubmitAction(
    val roomDto: MeasureRoomDto,
    val holes: List<HoleInput>,
    val hasDoor: Boolean,
    val hasCar: Boolean,
    val onDoorChange: RoomSelectHandler,
    val onWidthChange: (String) -> Unit,
    val onHeightChange: (String) -> Unit,
    val onDiagonalChange: (String) -> Unit,
    val onCarChange: HoleSelectLambda,
    val onCarDepthChange: MeasureActionHandler,
    val onCarDiagonalChange: HoleRouteLambda,
    val onSaved: MaterialAttachmentLambda,
    val changed: Int,
    val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        val tmp0 = p0
        // Only the first flag word gets the lowest bit set, which forces recomposition; the second
        // word is only passed through updateChangedFlags.
        val tmp1 = updateChangedFlags(changed or 1)
        val tmp2 = updateChangedFlags(changed1)
        // The arguments must stay in RoomHolesSection's parameter order, with the composer and
        // both flag words last.
        return RoomHolesSection(
            roomDto,
            holes,
            hasDoor,
            hasCar,
            onDoorChange,
            onWidthChange,
            onHeightChange,
            onDiagonalChange,
            onCarChange,
            onCarDepthChange,
            onCarDiagonalChange,
            onSaved,
            tmp0,
            tmp1,
            tmp2,
        )
    }
}
