/*
 * Supplies three fixed pieces of composable content as shared three-argument lambda instances
 * chosen by kind: a button text, a bordered card and a size-80 item. The first argument is ignored
 * in every branch.
 */
package app.dashboard

import app.theme.AppColors
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function3

/**
 * 三參數 lambda（接收者, Composer, changed），共用同一簽名，用 kind 分流：
 *   0 = buttonContent（Button 內容，文字「重新加载」）
 *   1 = itemContent（列表 item 內容，帶形狀與邊框的容器）
 *   2 = itemSpacer（列表 item 內容，尺寸 80 的修飾）
 */
class ScreenItemLambda(
    arity: Int,
    private val kind: Int
) : Lambda<Unit>(arity), Function3<Any, A0.q_2, Int, Unit> {

    override fun invoke(scope: Any, composer: A0.q_2, changed: Int) {
        when (kind) {
            0 -> {
                // 0x51 keeps bits 0, 4 and 6 of changed, and only the value 16 passes. For
                // example, changed 16 or 48 calls composer.T(), while 17 or 80 renders the text.
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b(
                        "重新加载", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 6, 0, 131070
                    )
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // The card's inner content comes from CardContentLambda.content, so changes to
                    // what the card shows belong there.
                    x0.q4_2.a(
                        null, n0.e_2.b(12), AppColors.surfaceColor, 0L, 0.0f, 0.0f,
                        x.c_2.b(1, AppColors.borderColor), CardContentLambda.content, composer, 14156160, 57
                    )
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(N0.m_2.b, 80))
                }
            }
        }
    }

    /**
     * Each instance carries only its kind, so one shared object per kind serves every call site;
     * all three use arity 3 to match Function3.
     */
    companion object {
        @JvmField
        val buttonContent = ScreenItemLambda(3, 0)

        @JvmField
        val itemContent = ScreenItemLambda(3, 1)

        @JvmField
        val itemSpacer = ScreenItemLambda(3, 2)
    }
}
