// Plain stand-in for CameraX (not served here; the camera is a device): the preview surface, a plain dark view.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

class PreviewView(context: Context) : FrameLayout(context) {
    var controller: LifecycleCameraController? = null

    init {
        setBackgroundColor(Color.BLACK)
    }
}
