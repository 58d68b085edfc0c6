package app.textstyle

/** The capture use case the measure camera calls is the CameraX controller (takePicture). */
typealias ImageCapture = androidx.camera.view.LifecycleCameraController
