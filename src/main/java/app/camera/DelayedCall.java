/*
 * L_2 action that releases an ExoPlayer when a() is called; kind decides whether a null player is
 * tolerated.
 */
package app.camera;

import A0.L_2;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class DelayedCall implements L_2 {

    public final int kind;
    public final Player callback;

    public DelayedCall(Player callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0 -> { // callback 可能为 null
                Player cb = callback;
                if (cb != null) {
                    ((ExoPlayer) cb).release();
                }
            }
            // Any kind other than 0 casts and releases without a null check, so a null player
            // throws NullPointerException here.
            default -> ((ExoPlayer) callback).release();
        }
    }
}
