package app.controller

// The camera controller under the name ModeToggle calls it by (tag I9).
typealias CameraSessionController = androidx.camera.view.LifecycleCameraController
