/*
 * Draws the content of one of several buttons, chosen by kind, as a function of a scope, a
 * composer and a change mask. Each branch either calls composer.T() when the masked change bits
 * equal 16 and composer.G() returns true, or draws a text label through g5_2.b. Kind 4 also draws
 * an icon first. The companion holds one shared instance per kind from 0 to 6.
 */
package app.profile

import A0.q_2
import A0.G
import A0.T
import g0.e0_2
import kotlin.collections.K_2
import app.ui.community.Z1_2
import app.ui.community.g5_2

// Content drawn inside a button; kind selects the label.
class ActionButtonContent(val kind: Int) : (e0_2, q_2, Int) -> Unit {
    /**
     * The scope argument is never read; only kind, the composer and changed decide what is drawn.
     */
    override fun invoke(scope: e0_2, composer: q_2, changed: Int) {
        when (kind) {
            0 -> {
                // 0x51 keeps bits 0, 4 and 6: changed = 0x10 masks to 16 and may skip drawing,
                // while changed = 0x11 masks to 0x11 and always draws.
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            2 -> {
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b("确认修改", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            3 -> {
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            4 -> {
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Only this branch draws two elements: an icon through Z1_2.a, then the label,
                    // whose call sets extra arguments and uses flags 199686 and 131030 in place of
                    // 6 and 131070.
                    val icon = t0.c_2.I()
                    val modifier = N0.m_2.b
                    Z1_2.a(icon, null, androidx.compose.foundation.layout.c_2.m(modifier, 18f), 0L, composer, 432, 8)
                    g5_2.b("退出登录", null, 0L, K_2.A(modifier, 8f, composer, 14), null, u1.k_2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                }
            }
            5 -> {
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
        }
    }

    /**
     * Kinds 1, 3 and 6 draw the same label. Kind 6 reaches it through the else branch, as would
     * any kind outside 0 to 5.
     */
    companion object {
        @JvmField
        val SaveText = ActionButtonContent(0)

        @JvmField
        val CancelSaveText = ActionButtonContent(1)

        @JvmField
        val ConfirmChangeText = ActionButtonContent(2)

        @JvmField
        val CancelChangeText = ActionButtonContent(3)

        @JvmField
        val LogoutContent = ActionButtonContent(4)

        @JvmField
        val ConfirmText = ActionButtonContent(5)

        @JvmField
        val CancelConfirmText = ActionButtonContent(6)
    }
}
