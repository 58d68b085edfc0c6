package app.threading

// CameraX's thread checks under the name ModeToggle calls them by.
typealias Threads = androidx.camera.core.impl.utils.Threads
