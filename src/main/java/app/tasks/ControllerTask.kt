package app.tasks

import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController

/**
 * A camera controller's restore step, run when its camera fails to start again: kind 17 (ModeToggle's lens switch) puts
 * the lens used before back.
 */
class ControllerTask(private val controller: LifecycleCameraController, private val kind: Int, private val value: Any?) : Runnable {
    override fun run() {
        if (kind == 17) controller.cameraSelector = value as CameraSelector
    }
}
