package app.controller

// The camera controller under the name ModeToggle calls it by.
typealias CameraSessionController = androidx.camera.view.LifecycleCameraController
