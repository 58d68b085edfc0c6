package app.report.ui

/** CameraX ImageCapture.OutputFileOptions: where a capture is written. */
typealias ImageCaptureOptions = androidx.camera.core.ImageCapture.OutputFileOptions
