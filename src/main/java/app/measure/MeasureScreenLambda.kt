/*
 * Captures everything MeasureTaskPage takes: the measure id, photo list, role flag, user name, the
 * point, hole, close, scroll and submit callbacks, the photo URI and the upload view model. It
 * renders that page as a composable no-argument function, passing the values in constructor order.
 */
package app.measure

import android.net.Uri
import androidx.compose.runtime.Composable
import app.camera.FileUploadViewModel
import java.util.ArrayList

class MeasureScreenLambda(
    private val measureId: Int,
    private val photos: ArrayList<String>,
    private val isAdmin: Boolean,
    private val userName: String,
    private val onPointUpdated: (Int, String, String) -> Unit,
    private val onPointDeleted: (Int) -> Unit,
    private val onHoleFieldChange: (String, String) -> Unit,
    private val onClose: (Boolean) -> Unit,
    private val onScrollTopChange: () -> Unit,
    private val photoUri: Uri?,
    private val onSubmit: () -> Unit,
    private val imagePickerState: FileUploadViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MeasureTaskPage(
            measureId,
            photos,
            isAdmin,
            userName,
            onPointUpdated,
            onPointDeleted,
            onHoleFieldChange,
            onClose,
            onScrollTopChange,
            photoUri,
            onSubmit,
            imagePickerState
        )
    }
}
