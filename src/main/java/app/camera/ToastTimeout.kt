/*
 * Waits 20 seconds if the state passes the isShowing check and, only if it still passes
 * afterwards, sets it to false and shows a short toast.
 */
package app.camera

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// 拍照超时检测
private class ToastTimeout(
    private val context: Context,
    private val visibleState: MutableState<Boolean>,
) {
    suspend fun start() {
        if (!visibleState.isShowing) return
        delay(20000L)
        if (visibleState.isShowing) {
            visibleState.value = false
            Toast.makeText(context, "拍照超时，请重试", Toast.LENGTH_SHORT).show()
        }
    }
}
