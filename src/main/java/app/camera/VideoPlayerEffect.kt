/*
 * Binds one player to the Compose callback picked by mode. Modes 0 and 1 only cast their argument
 * and return a NotificationState that holds the player and the mode. The view branch enables the
 * controller before attaching the player.
 */
package app.camera

import android.content.Context
import kotlin.jvm.internal.Lambda

// 0 and 1: DisposableEffect bodies; otherwise: factory for the player view
class VideoPlayerEffect(val player: F2.p_2, val mode: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                arg as A0.M_2
                return NotificationState(player, 0)
            }
            1 -> {
                arg as A0.M_2
                return NotificationState(player, 1)
            }
            else -> {
                val ctx = arg as Context
                val playerView = B3.F_2(ctx)
                playerView.setUseController(true)
                playerView.setPlayer(player)
                return playerView
            }
        }
    }
}
