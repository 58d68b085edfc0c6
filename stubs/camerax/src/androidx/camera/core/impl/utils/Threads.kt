// Plain stand-in for CameraX (not served here; the camera is a device): the main-thread check of its controller calls.
package androidx.camera.core.impl.utils

import android.os.Looper

object Threads {
    fun checkMainThread() {
        check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
    }
}
