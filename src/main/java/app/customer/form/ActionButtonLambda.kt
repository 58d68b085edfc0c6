/*
 * Supplies button content as one Compose three-argument function class, where an integer index
 * picks the branch to run and the companion holds one shared instance per index. Each call first
 * checks the changed flags and the composer's skipping state. It then passes a fixed label, and
 * for some indexes an icon, color or spacing value, to the helper calls along with the composer.
 * Index 22 builds its icon on first use and keeps it in t0.d_2.h for later passes. The RowScope
 * receiver is never read.
 */
package app.customer.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import t0.d
import t0.i

// Button content lambdas; the index picks which label (and icon) is drawn.
class ActionButtonLambda(
    arity: Int,
    val _uniqueId: Int
) : Lambda<Unit>(arity), Function3<RowScope, Composer, Int, Unit> {
    /**
     * Worked number for the early return: 0x51 keeps bits 0, 4 and 6, and only a masked value of
     * exactly 16 (bit 4 alone) with p2.skipping true skips the body, so a set bit 0 or 6 always
     * forces the branch to run.
     */
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Skip when nothing changed since the last composition.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            // This moves the composer past the content recorded last time, so returning straight
            // after it keeps the earlier output for this group.
            p2.skipToGroupEnd()
            return
        }
        // The last int of each x0.g5_2.b call has one bit per leading argument, and a cleared bit
        // marks that argument as passed: 131070 clears only bit 0, the label, while 131070 −
        // 131026 = 44 = bits 2, 3 and 5, matching contentColor, the K_2.A value and u1.k_2.x in
        // branches 2 and 3, so changing which arguments are passed means changing this mask.
        when (_uniqueId) {
            0 -> { x0.g5_2.b("添加", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            1 -> { x0.g5_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            2 -> {
                // Branches 2 and 3 share one shape: an icon from a t0 call, a modifier from
                // Modifier and 16, and the color T0.r_2.f go to Z1_2.a, then the same contentColor
                // fills the label's third argument.
                val icon = t0.j_2.i()
                val iconModifier = androidx.compose.foundation.layout.c_2.m(Modifier, 16)
                val contentColor = T0.r_2.f
                app.ui.community.Z1_2.a(icon, null, iconModifier, contentColor, p2, 3504, 0)
                x0.g5_2.b("打电话", null, contentColor, kotlin.collections.K_2.A(Modifier, 4, p2, 14), null, u1.k_2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 200070, 0, 131026)
            }
            3 -> {
                val icon = t0.e_2.d()
                val iconModifier = androidx.compose.foundation.layout.c_2.m(Modifier, 16)
                val contentColor = T0.r_2.f
                app.ui.community.Z1_2.a(icon, null, iconModifier, contentColor, p2, 3504, 0)
                x0.g5_2.b("添加跟进", null, contentColor, kotlin.collections.K_2.A(Modifier, 4, p2, 14), null, u1.k_2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 200070, 0, 131026)
            }
            // Only the fourth argument comes from T3.u_2.K here, so the mask drops bit 3: 131070 −
            // 8 = 131062, as in branches 24 and 25.
            4 -> { x0.g5_2.b("发送", null, 0L, T3.u_2.K(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 3078, 0, 131062) }
            // Branches 5 and 6 pass both T3.u_2.K and u1.k_2.x, clearing bits 3 and 5: 131070 − 40
            // = 131030.
            5 -> { x0.g5_2.b("+ 新建订单", null, 0L, T3.u_2.K(13), null, u1.k_2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 199686, 0, 131030) }
            6 -> { x0.g5_2.b("补签合同", null, 0L, T3.u_2.K(14), null, u1.k_2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 199686, 0, 131030) }
            7 -> { x0.g5_2.b("删除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            8 -> { x0.g5_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            9 -> { x0.g5_2.b("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            10 -> { x0.g5_2.b("重新加载", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            11 -> { x0.g5_2.b("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            12 -> { x0.g5_2.b("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            13 -> { x0.g5_2.b("确认退回", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            14 -> { x0.g5_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            15 -> { x0.g5_2.b("返回", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            16 -> { x0.g5_2.b("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            17 -> { x0.g5_2.b("删除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            18 -> { x0.g5_2.b("跳过", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            19 -> { x0.g5_2.b("保存提醒", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            20 -> { x0.g5_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            21 -> { x0.g5_2.b("删除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            22 -> {
                // The upload icon is built once and cached.
                var icon = t0.d_2.h
                // The build below runs only while the shared field is still null.
                if (icon == null) {
                    // The path calls that follow form two groups, each opened by v(...) and closed
                    // by j().
                    val vectorBuilder = X0.d_2("Filled.Upload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultPathNodes = X0.G_2.a
                    val fill = T0.L_2(T0.r_2.b)
                    val pathBuilder = A0.g1_2(3)
                    pathBuilder.v(5.0f, 20.0f)
                    pathBuilder.s(14.0f)
                    pathBuilder.B(-2.0f)
                    pathBuilder.r(5.0f)
                    pathBuilder.A(20.0f)
                    pathBuilder.j()
                    pathBuilder.v(5.0f, 10.0f)
                    pathBuilder.s(4.0f)
                    pathBuilder.B(6.0f)
                    pathBuilder.s(6.0f)
                    pathBuilder.B(-6.0f)
                    pathBuilder.s(4.0f)
                    pathBuilder.u(-7.0f, -7.0f)
                    pathBuilder.t(5.0f, 10.0f)
                    pathBuilder.j()
                    // The path is added with the fill from T0.r_2.b before vectorBuilder.b() is
                    // called, and b()'s result is what gets stored.
                    X0.d_2.a(vectorBuilder, pathBuilder.c, 0, fill)
                    icon = vectorBuilder.b()
                    // Once this is set, the null check above fails on later passes and the stored
                    // vector is reused.
                    t0.d_2.h = icon
                }
                // The color slot gets 0L here rather than T0.r_2.f, and the label call also leaves
                // its color at 0L.
                app.ui.community.Z1_2.a(icon, null, androidx.compose.foundation.layout.c_2.m(Modifier, 14), 0L, p2, 432, 8)
                x0.g5_2.b("上传图纸", null, 0L, kotlin.collections.K_2.A(Modifier, 4, p2, 12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 3078, 0, 131062)
            }
            23 -> { x0.g5_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
            24 -> { x0.g5_2.b("重试", null, 0L, T3.u_2.K(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 3078, 0, 131062) }
            25 -> { x0.g5_2.b("重试", null, 0L, T3.u_2.K(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 3078, 0, 131062) }
            else -> { x0.g5_2.b("关闭", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070) }
        }
    }

    /**
     * Each field is a single shared instance with arity 3 and a fixed index, and what it shows is
     * set by that index's branch in invoke, not by the field's name.
     */
    companion object {
        @JvmField
        val AddButton = ActionButtonLambda(3, 0)
        @JvmField
        val CancelButton = ActionButtonLambda(3, 1)
        @JvmField
        val CallButton = ActionButtonLambda(3, 2)
        @JvmField
        val AddFollowUpButton = ActionButtonLambda(3, 3)
        @JvmField
        val SendButton = ActionButtonLambda(3, 4)
        @JvmField
        val NewOrderButton = ActionButtonLambda(3, 5)
        @JvmField
        val RenewContractButton = ActionButtonLambda(3, 6)
        @JvmField
        val DeleteButton = ActionButtonLambda(3, 7)
        @JvmField
        val CancelOutlinedButton = ActionButtonLambda(3, 8)
        @JvmField
        val ConfirmButton = ActionButtonLambda(3, 9)
        @JvmField
        val SaveButton = ActionButtonLambda(3, 10)
        @JvmField
        val ConfirmReturnButton = ActionButtonLambda(3, 11)
        @JvmField
        val CancelSecondaryButton = ActionButtonLambda(3, 12)
        @JvmField
        val ReloadButton = ActionButtonLambda(3, 13)
        @JvmField
        val DismissOutlinedButton = ActionButtonLambda(3, 14)
        @JvmField
        val BackButton = ActionButtonLambda(3, 15)
        @JvmField
        val SaveItemButton = ActionButtonLambda(3, 16)
        @JvmField
        val DeleteItemButton = ActionButtonLambda(3, 17)
        @JvmField
        val SkipButton = ActionButtonLambda(3, 18)
        @JvmField
        val SaveReminderButton = ActionButtonLambda(3, 19)
        @JvmField
        val CancelTextButton = ActionButtonLambda(3, 20)
        @JvmField
        val DeleteConfirmButton = ActionButtonLambda(3, 21)
        @JvmField
        val UploadDrawingButton = ActionButtonLambda(3, 22)
        @JvmField
        val RetryButton = ActionButtonLambda(3, 23)
        @JvmField
        val RetryTextButton = ActionButtonLambda(3, 24)
        @JvmField
        val ConfirmSubmitButton = ActionButtonLambda(3, 25)
        /**
         * Index 26 has no branch of its own and falls to else, as does any index outside 0 to 25.
         */
        @JvmField
        val CloseButton = ActionButtonLambda(3, 26)
    }
}
