/*
 * Packages the arguments for one MeasureDetailScreens.MeasurePhotoTile call as a (Composer, Int)
 * -> Unit function value, so the tile can be drawn later once a Composer is supplied.
 */
package app.measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.brisatra.app.data.remote.api.MeasurePhotoDto

class MeasurePhotoItem(
    val photo: MeasurePhotoDto,
    val isVideo: Boolean,
    val onClick: () -> Unit,
    val content: (Composer, Int) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed value is not used. The flags passed on are changedFlags with bit 1
     * forced on, run through updateChangedFlags. The kind branches below make the same call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> MeasureDetailScreens.MeasurePhotoTile(
                photo, isVideo, onClick, content, composer, updateChangedFlags(changedFlags or 1), defaultFlags
            )
            else -> MeasureDetailScreens.MeasurePhotoTile(
                photo, isVideo, onClick, content, composer, updateChangedFlags(changedFlags or 1), defaultFlags
            )
        }
    }
}
