/*
 * Holds nine ready-made composable content lambdas for permission dialogs, all of one class and
 * told apart by variant. invoke takes the composer and the changed flags and may return early
 * after composer.T(). Otherwise it picks a branch by variant. Some branches call Z1_2.a with a
 * value taken from a t0 object, and others pass a fixed Chinese text to g5_2.b with the same
 * default arguments.
 */
package app.routes

import A0.G
import A0.T
import A0.q_2
import kotlin.jvm.internal.Lambda
import app.ui.community.Z1_2
import app.ui.community.g5_2
import t0.d
import t0.f
import t0.h
import t0.m

/**
 * 权限弹窗内容
 */
class PermissionDialogContent(arity: Int, @JvmField val variant: Int) : Lambda<Unit>(arity), (q_2, Int) -> Unit {

    override fun invoke(composer: q_2, changed: Int) {
        // 参数未变化时跳过
        if ((changed and 0xb) == 2 && composer.G()) {
            composer.T()
            return
        }
        // Variant 8, and any value above 7 or below 0, falls to the else branch with the full
        // permission list text.
        when (variant) {
            0 -> Z1_2.a(t0.b_2.f(), null, null, 0L, composer, 48, 12)
            1 -> g5_2.b(
                "需要读取通话录音",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
            // Explains that access to all files is needed to read call recordings automatically
            // and attach them to customer follow-up records.
            2 -> g5_2.b(
                "为了自动读取手机通话录音并上传到客户跟进记录，星桥需要所有文件访问权限。\n\n请在下一步的系统设置中，找到星桥并开启允许访问所有文件。",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
            3 -> Z1_2.a(t0.d_2.h(), null, null, 0L, composer, 48, 12)
            4 -> Z1_2.a(t0.g_2.d(), null, null, 0L, composer, 48, 12)
            5 -> Z1_2.a(t0.a_2.m(), null, null, 0L, composer, 48, 12)
            6 -> Z1_2.a(t0.f_2.f(), null, null, 0L, composer, 48, 12)
            7 -> g5_2.b(
                "权限说明",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
            else -> g5_2.b(
                "为完成销售外呼与通话录音，星桥需要以下权限：\n\n· 电话：直接拨打客户电话\n· 通话状态：检测通话结束\n· 通话记录：识别来电客户身份（用于来电录音）\n· 通知：接收订单/消息实时推送\n\n通话录音仅用于销售跟进，请确保已告知通话对方并符合当地法规。",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
        }
    }

    /**
     * Each field is a shared instance built with arity 2, matching the two parameters of invoke,
     * and a fixed variant from 0 to 8.
     */
    companion object {
        @JvmField
        val agreementContent = PermissionDialogContent(2, 0)
        @JvmField
        val recordingNeededText = PermissionDialogContent(2, 1)
        @JvmField
        val autoUploadText = PermissionDialogContent(2, 2)
        @JvmField
        val notificationContent = PermissionDialogContent(2, 3)
        @JvmField
        val contactContent = PermissionDialogContent(2, 4)
        @JvmField
        val accessoryContent = PermissionDialogContent(2, 5)
        @JvmField
        val calloutContent = PermissionDialogContent(2, 6)
        @JvmField
        val permissionDescription = PermissionDialogContent(2, 7)
        @JvmField
        val salesPermissionList = PermissionDialogContent(2, 8)
    }
}
