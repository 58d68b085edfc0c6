/*
 * Supplies five shared button-label lambdas. After a possible early return, invoke maps variant to
 * a fixed Chinese label and passes it to g5_2.b with default arguments.
 */
package app.routes

import A0.G
import A0.T
import A0.q_2
import g0.e0_2
import kotlin.jvm.internal.Lambda
import app.ui.community.g5_2

/**
 * 权限按钮文本内容
 */
class TextButtonContent(arity: Int, @JvmField val variant: Int) : Lambda<Unit>(arity), (e0_2, q_2, Int) -> Unit {

    override fun invoke(scope: e0_2, composer: q_2, changed: Int) {
        // 参数未变化时跳过
        if ((changed and 0x51) == 16 && composer.G()) {
            composer.T()
            return
        }
        // Variants 0 and 2 share one label, as do 1 and 4 through else; any other value also falls
        // to else.
        val label = when (variant) {
            0 -> "去开启"
            1 -> "暂不需要"
            2 -> "去开启"
            3 -> "同意并授权"
            else -> "暂不需要"
        }
        g5_2.b(
            label,
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070
        )
    }

    /**
     * Arity 3 matches the three parameters of invoke.
     */
    companion object {
        @JvmField
        val enableButton = TextButtonContent(3, 0)
        @JvmField
        val skipButton = TextButtonContent(3, 1)
        @JvmField
        val confirmEnableButton = TextButtonContent(3, 2)
        @JvmField
        val agreeButton = TextButtonContent(3, 3)
        @JvmField
        val skipConfirmButton = TextButtonContent(3, 4)
    }
}
