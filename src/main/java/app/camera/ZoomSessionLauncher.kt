/*
 * Installs zoom handling in a pointer-input scope. One ZoomGestureCollector is created per
 * invocation, and its awaitZoomGesture runs for each gesture. As a result, all gestures read and
 * update the same scale and offset state.
 */
package app.camera

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 缩放会话启动器
 *
 * 对每次手势启动缩放手势收集器，监听捏合手势并更新缩放比例和平移偏移
 */
class ZoomSessionLauncher(
    private val curScale: MutableState<Float>,
    private val centerPos: MutableState<Offset>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        val gestureCollector = ZoomGestureCollector(curScale, centerPos)
        scope.awaitEachGesture { with(gestureCollector) { awaitZoomGesture() } }
    }
}
