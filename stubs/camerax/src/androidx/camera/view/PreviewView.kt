// Plain stand-in for CameraX (not served here; the camera is a device): the preview surface, a plain dark view whose
// two-finger pinch zooms its controller's camera.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

class PreviewView(context: Context) : FrameLayout(context) {
    var controller: LifecycleCameraController? = null

    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val camera = controller ?: return false
            camera.setZoomRatio((camera.zoomState.value?.zoomRatio ?: 1f) * detector.scaleFactor)
            return true
        }
    })

    init {
        setBackgroundColor(Color.BLACK)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        pinch.onTouchEvent(event)
        return true
    }
}
