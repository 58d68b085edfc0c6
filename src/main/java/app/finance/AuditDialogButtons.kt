/*
 * Maps each audit action's caseId to the Text shown inside a button row, and keeps one shared
 * instance and one composable lambda per case. Case 2 and the fallback branch draw their labels in
 * the secondary ink color. None of the labels uses the scope argument.
 */
package app.finance

import theme.InkSecondary
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Button labels of the audit actions, one per caseId.
class AuditDialogButtons(val caseId: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (caseId) {
            0 -> Text("✕ 驳回退回")
            1 -> Text("确认通过")
            2 -> Text("再想想", color = InkSecondary)
            3 -> Text("确认驳回")
            else -> Text("取消", color = InkSecondary)
        }
    }

    /**
     * Each instance is built once here, so the lambdas below call the same object on every
     * composition.
     */
    companion object {
        val rejectButton = AuditDialogButtons(0)
        val approveConfirm = AuditDialogButtons(1)
        val thinkAgain = AuditDialogButtons(2)
        val rejectConfirm = AuditDialogButtons(3)
        val cancel = AuditDialogButtons(4)

        // The labels as composable lambdas, under the names that ComposeLambdaCacheL (Java) reads.
        @JvmField val rejectReturnButton: @Composable RowScope.() -> Unit = { rejectButton(this) }
        @JvmField val approveButton: @Composable RowScope.() -> Unit = { approveConfirm(this) }
        @JvmField val rethinkButton: @Composable RowScope.() -> Unit = { thinkAgain(this) }
        @JvmField val confirmRejectButton: @Composable RowScope.() -> Unit = { rejectConfirm(this) }
        @JvmField val cancelButton: @Composable RowScope.() -> Unit = { cancel(this) }
    }
}
