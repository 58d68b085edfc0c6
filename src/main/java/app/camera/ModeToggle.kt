/*
 * Toggles one of two camera settings, chosen by the mode given at construction: mode 0 flips a
 * boolean state and applies the matching flash mode to image capture, and any other mode flips the
 * state and switches between back and front lenses. Both branches check for the main thread. A
 * lens switch rebinds the camera only when a provider is already present.
 */
package app.camera

import app.capture.CameraUseCase
import app.capture.LensSelector
import app.controller.CameraSessionController
import app.lambda.MutableState
import app.tasks.ControllerTask
import app.threading.Threads
import kotlin.jvm.internal.Lambda

public class ModeToggle(
    private val controller: CameraSessionController,
    private val state: MutableState<Any?>,
    private val mode: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        when (mode) {
            0 -> {
                state.value = !(state.value as Boolean)
                // The state is flipped first, so the new value picks the mode: true gives 1 and
                // false gives 2.
                val flashMode = if (state.value as Boolean) 1 else 2
                Threads.checkMainThread()
                val imageCapture = controller.imageCapture
                if (flashMode != 0 && flashMode != 1 && flashMode != 2) {
                    throw IllegalArgumentException("Invalid flash mode: $flashMode")
                }
                // Written under the capture's lock so that storing the mode and applying it happen
                // together.
                synchronized(imageCapture.lock) {
                    imageCapture.flashMode = flashMode
                    imageCapture.applyFlashMode()
                }
            }
            else -> {
                state.value = !(state.value as Boolean)
                val selector = if (state.value as Boolean) LensSelector.back else LensSelector.front
                Threads.checkMainThread()
                val previous = controller.cameraSelector
                // Choosing the lens already in use changes nothing beyond the state flip.
                if (previous != selector) {
                    controller.cameraSelector = selector
                    val provider = controller.cameraProvider
                    if (provider != null) {
                        val imageAnalysis = controller.imageAnalysis
                        val videoCapture = controller.videoCapture
                        val useCases = arrayOf<CameraUseCase>(
                            controller.preview,
                            controller.imageCapture,
                            imageAnalysis,
                            videoCapture
                        )
                        provider.registry.unbind(useCases)
                        // Restarts the camera; the task holds the previous selector.
                        controller.startCamera(ControllerTask(controller, 17, previous))
                    }
                }
            }
        }
    }
}
