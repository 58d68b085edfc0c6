/*
 * Holds ready-made composable lambdas for the finance audit screens: status badges, icons, and the
 * title and hint texts of approve, reject and logout dialogs. Each is a @JvmField on an object, so
 * every caller shares one lambda instance. Badges take their colors from AuditPalette, and dialog
 * titles all use 15.sp with the same weight.
 */
package app.finance

import t0.f
import a.K
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.common.FinanceBadge

// ── 财务审核页面使用的徽标、图标与对话框文本 ────────────────────────────
internal object ReviewDialogLambda {
    /**
     * Badge reading "pending review", drawn in the palette's error and on-error colors.
     */
    @JvmField
    val PendingReviewPreview: @Composable () -> Unit = { FinanceBadge("待审核", AuditPalette.colorError, AuditPalette.colorOnError, null) }
    /**
     * Renders exactly the same badge as PendingReviewPreview, as a separate field.
     */
    @JvmField
    val PendingReviewPreviewAlt: @Composable () -> Unit = { FinanceBadge("待审核", AuditPalette.colorError, AuditPalette.colorOnError, null) }
    /**
     * Badge reading "confidential", drawn in the success and warning colors.
     */
    @JvmField
    val SecretPasswordPreview: @Composable () -> Unit = { FinanceBadge("机密", AuditPalette.colorSuccess, AuditPalette.colorWarning, null) }
    @JvmField
    val ChangeDocIconPreview: @Composable () -> Unit = { Icon(t0.b_2.f(), contentDescription = null) }
    @JvmField
    val ListIconPreview: @Composable () -> Unit = { Icon(a.a_2.K(), contentDescription = null) }
    /**
     * Standard Material filled list icon; a null contentDescription leaves it out of accessibility
     * announcements.
     */
    @JvmField
    val FilledListIcon: @Composable () -> Unit = { Icon(Icons.Filled.List, contentDescription = null) }
    @JvmField
    val ReceiptScreenPreview: @Composable () -> Unit = { Icon(t0.f_2.f(), contentDescription = null) }
    @JvmField
    val SecretPasswordPreviewAlt: @Composable () -> Unit = { FinanceBadge("机密", AuditPalette.colorSuccess, AuditPalette.colorWarning, null) }
    /**
     * Title asking to confirm approval of this payment.
     */
    @JvmField
    val ConfirmReceiptDialog: @Composable () -> Unit = { Text(text = "确认通过这笔收款？", fontSize = 15.sp, fontWeight = FontWeight.y) }
    /**
     * Optional note hint, smaller than the 15.sp titles.
     */
    @JvmField
    val SupplementNoteDialog: @Composable () -> Unit = { Text(text = "补充说明（选填）…", fontSize = 12.sp) }
    @JvmField
    val LogoutConfirmDialog: @Composable () -> Unit = { Text(text = "退出登录？", fontSize = 15.sp, fontWeight = FontWeight.y) }
    /**
     * The palette value is converted to ULong and wrapped in Color, so it must already be in
     * Compose's packed color form rather than a plain ARGB Int.
     */
    @JvmField
    val ReloginNoticeDialog: @Composable () -> Unit = { Text(text = "退出后需要重新输入账号密码登录。", color = Color(AuditPalette.colorTextSecondary.toULong()), fontSize = 12.5.sp) }
    @JvmField
    val SecretPasswordPreviewThird: @Composable () -> Unit = { FinanceBadge("机密", AuditPalette.colorSuccess, AuditPalette.colorWarning, null) }
    @JvmField
    val ConfirmPassDialog: @Composable () -> Unit = { Text(text = "确认通过？", fontSize = 15.sp, fontWeight = FontWeight.y) }
    /**
     * The asterisk marks the rejection reason as required, which MandatoryNoteDialog spells out.
     */
    @JvmField
    val RejectReasonDialog: @Composable () -> Unit = { Text(text = "驳回原因 *", fontSize = 15.sp, fontWeight = FontWeight.y) }
    /**
     * Hint saying the reason is required, is sent to the submitter and is written to the audit
     * log.
     */
    @JvmField
    val MandatoryNoteDialog: @Composable () -> Unit = { Text(text = "必填，将通知提交人并写入审计日志", fontSize = 12.sp) }
    @JvmField
    val ConfirmPassDialogAlt: @Composable () -> Unit = { Text(text = "确认通过？", fontSize = 15.sp, fontWeight = FontWeight.y) }
    @JvmField
    val RejectReasonDialogAlt: @Composable () -> Unit = { Text(text = "驳回原因 *", fontSize = 15.sp, fontWeight = FontWeight.y) }
    /**
     * Rejection hint variant: the item goes back to the measurer for changes and sales is
     * notified.
     */
    @JvmField
    val RefundNoteDialog: @Composable () -> Unit = { Text(text = "必填，退回量房师修改并通知销售", fontSize = 12.sp) }
}
