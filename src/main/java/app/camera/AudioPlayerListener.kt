/*
 * Bridges ExoPlayer callbacks into Compose state holders supplied by the caller. The ready state
 * copies the player's known duration into a state, a seek records the new position and a clamped
 * progress fraction, and an error sets an error flag and a readable message. Playback end and
 * every error both call onDone with null, so the caller gets one completion signal either way, and
 * error details arrive only through isError and errMsg.
 */
package app.camera

import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * 音频播放器监听器
 *
 * 监听播放状态变化和错误
 */
class AudioPlayerListener(
    private val onDone: (String?) -> Unit,
    private val player: ExoPlayer,
    private val currentPosition: MutableLongState,
    private val totalDuration: MutableLongState,
    private val seekPos: MutableLongState,
    private val progress: MutableFloatState,
    private val isError: MutableState<Boolean>,
    private val errMsg: MutableState<String?>,
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                // 音频准备就绪时，更新总时长
                val duration = player.duration
                // TIME_UNSET marks an unknown duration, so only a known, positive duration is
                // copied. The write at the next check is skipped when the value is unchanged,
                // which avoids a needless state update.
                if (duration != androidx.media3.common.C.TIME_UNSET && duration > 0) {
                    if (duration != currentPosition.longValue) {
                        currentPosition.longValue = duration
                    }
                }
            }
            Player.STATE_ENDED -> {
                // 播放结束
                onDone(null)
            }
            else -> {
                // 其他状态不执行操作
            }
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // 跳转（seek）时，更新当前位置和进度
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            // Only seeks are handled, and only while totalDuration is zero or above.
            if (totalDuration.longValue >= 0) {
                // The reported position is clamped so it is never negative.
                val pos = newPosition.positionMs.coerceAtLeast(0L)
                seekPos.longValue = pos
                // This guard keeps the division below from dividing by zero.
                if (currentPosition.longValue > 0) {
                    // Example: a seek to 30000 ms with currentPosition at 60000 gives 0.5. A seek
                    // beyond currentPosition is clamped to 1f.
                    progress.floatValue =
                        (pos.toFloat() / currentPosition.longValue.toFloat()).coerceIn(0f, 1f)
                }
                // Setting -1 makes the guard above fail for later seeks until totalDuration is set
                // back to zero or above.
                totalDuration.longValue = -1L
            }
        }
    }

    /**
     * 播放错误
     */
    override fun onPlayerError(error: PlaybackException) {
        isError.value = true

        val errCode = error.errorCode
        // Five specific codes map to fixed messages. Any other code falls back to the exception's
        // errorCodeName.
        errMsg.value = when (errCode) {
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> "解码器初始化失败（格式不支持）"
            PlaybackException.ERROR_CODE_DECODING_FAILED -> "解码失败（文件损坏或格式错误）"
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> "文件格式错误（容器损坏）"
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> "HTTP请求失败（服务器错误）"
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "录音文件不存在"
            else -> "播放失败: ${error.errorCodeName}"
        }
        Log.e("AudioPlayerBar", "播放错误: code=$errCode, name=${error.errorCodeName}, msg=${error.message}, cause=${error.cause}", error)

        // The callback gets null even on error. The message is delivered through errMsg, not
        // through the callback.
        onDone(null)
    }
}
