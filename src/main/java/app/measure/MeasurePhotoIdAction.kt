/*
 * Calls onIdReady with the photo's id, and does nothing when the id is null.
 */
package app.measure

import com.brisatra.app.data.remote.api.MeasurePhotoDto

class MeasurePhotoIdAction(val photoDto: MeasurePhotoDto, val onIdReady: (Int) -> Unit) : Function0<Unit> {
    override fun invoke() {
        if (photoDto.id != null) onIdReady(photoDto.id)
    }
}
