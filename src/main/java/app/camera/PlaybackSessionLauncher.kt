/*
 * Runs playback gesture handling inside a pointer-input scope. Each invocation builds one
 * PlaybackSyncLoop from the player and shared state holders. It then passes that loop to
 * awaitEachGesture, which runs it once per gesture. The call suspends while gestures are awaited
 * and doesn't return until the enclosing coroutine ends.
 */
package app.camera

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer

/**
 * 播放会话启动器
 *
 * 对每次手势交给 PlaybackSyncLoop 处理指针事件
 */
class PlaybackSessionLauncher(
    private val player: ExoPlayer,
    private val isPlaying: MutableState<Boolean>,
    private val playbackSpeed: MutableFloatState,
    private val currentVolume: MutableFloatState,
    private val currentPosition: MutableLongState,
    private val totalDuration: MutableLongState,
    private val bufferedPosition: MutableLongState,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // This single loop instance is reused for every gesture in this invocation, so any state
        // it keeps carries across gestures.
        val syncLoop = PlaybackSyncLoop(player, isPlaying, playbackSpeed, currentVolume, currentPosition, totalDuration, bufferedPosition)
        scope.awaitEachGesture(syncLoop)
    }
}
