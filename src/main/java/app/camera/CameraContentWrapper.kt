/*
 * Renders PickerScreens.ImageZoomPreview from a composable invoke, passing the stored navigation
 * controller, message and Uri callback; the when on variant separates 0 from every other value.
 */
package app.camera

import android.net.Uri
import androidx.compose.runtime.Composable
import app.nav.NavigationController

class CameraContentWrapper(
    private val cameraState: NavigationController,
    private val message: String,
    private val onAction: (Uri) -> Unit,
    private val flags: Int,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> PickerScreens.ImageZoomPreview(cameraState, message, onAction)
            else -> PickerScreens.ImageZoomPreview(cameraState, message, onAction)
        }
    }
}
