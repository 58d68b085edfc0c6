/*
 * Captures one photo, its editable flag, and its click and remove callbacks, then renders
 * MeasurePhotoItem with them as a composable no-argument function.
 */
package app.measure

import com.brisatra.app.data.remote.api.MeasurePhotoDto
import androidx.compose.runtime.Composable

class MeasurePhotoLambda(
    private val photo: MeasurePhotoDto,
    private val isEditable: Boolean,
    private val onClick: () -> Unit,
    private val onRemove: (MeasurePhotoDto, Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MeasurePhotoItem(
            photo,
            isEditable,
            onClick,
            onRemove
        )
    }
}
