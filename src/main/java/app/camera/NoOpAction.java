/*
 * An L_2 implementation whose a() returns without doing anything.
 */
package app.camera;

import A0.L_2;

public final class NoOpAction implements L_2 {
    @Override
    public final void a() {
        // 空实现
    }
}
