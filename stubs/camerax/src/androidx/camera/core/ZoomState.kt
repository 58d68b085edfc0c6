// Plain stand-in for CameraX (not served here; the camera is a device): the zoom a camera reports.
package androidx.camera.core

interface ZoomState {
    val zoomRatio: Float
}
