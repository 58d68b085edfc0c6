/*
 * Restart lambda that runs photoItem again with the captured arguments. The suppress is needed to
 * call Compose's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dashboard2.MaterialAttachmentLambda
import app.ui.content.ModifierChain
import com.brisatra.app.data.remote.api.MeasurePhotoDto

class MeasurePhotoAction(
    val photoDto: MeasurePhotoDto,
    val hasPhoto: Boolean,
    val onPhotoChange: MaterialAttachmentLambda,
    val onDismiss: () -> Unit,
    val onRemove: ModifierChain,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        val tmp0 = p0
        // Setting the lowest bit of the changed flags forces photoItem to recompose.
        val tmp1 = updateChangedFlags(changed or 1)
        return photoItem(photoDto, hasPhoto, onPhotoChange, onDismiss, onRemove, tmp0, tmp1)
    }
}
