package app.camera;

import A0.L_2;
import F2.C_2;
import F2.p_2;

public final class DelayedCall implements L_2 {

    public final int kind;
    public final p_2 callback;

    public DelayedCall(p_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void a() {
        // Kind 0 tolerates a null callback. Any other kind casts and calls directly, so a null
        // callback throws there.
        switch (kind) {
            case 0 -> { // callback 可能为 null
                p_2 cb = callback;
                if (cb != null) {
                    ((C_2) cb).h0();
                }
            }
            default -> ((C_2) callback).h0();
        }
    }
}
