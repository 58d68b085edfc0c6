package app.capture

import androidx.camera.core.CameraSelector

// CameraX's use case and lens selectors under the names ModeToggle calls them by.
typealias CameraUseCase = androidx.camera.core.UseCase

object LensSelector {
    val back: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    val front: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
}
