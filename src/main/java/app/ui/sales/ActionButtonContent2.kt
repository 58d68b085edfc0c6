/*
 * Supplies fixed button labels and list-footer pieces as composable lambdas, choosing what to
 * render by the kind number each instance holds. Each companion value is a shared instance built
 * with arity 3 and one kind from 0 to 16, and invoke ignores its three arguments and switches on
 * kind alone. Most kinds render a single text label. Kind 2 shows a centered progress indicator,
 * kind 3 a centered small hint-colored line, and kind 4 an 80 dp spacer.
 */
package app.ui.sales

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.storage.ComposeTypography
import app.ui.community.ProgressIndicator
import app.ui.community.TextComposable
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.text.FontWeightCompanion
import kotlin.jvm.internal.Lambda

/**
 * kind selects the branch in invoke; arity is handed to Lambda unchanged, and every companion
 * instance passes 3 to match invoke's three parameters.
 */
class ActionButtonContent2(
    arity: Int,
    val kind: Int
) : Lambda<Any>(arity), ComposableFunction3<Any?, Any?, Any?> {
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> TextComposable("取消")
        1 -> TextComposable("重新加载")
        // A full-width box with 16 dp padding centers a 24 dp indicator drawn with a 2 dp stroke.
        2 -> BoxComposable(
            modifier = ModifierCompanion.fillMaxWidth(1f).padding(16.dp),
            contentAlignment = AlignmentCompanion.center
        ) {
            ProgressIndicator(modifier = ModifierCompanion.size(24.dp), strokeWidth = 2.dp)
        }
        // Full width plus TextAlign.Center keeps this 11 sp hint-colored line centered, with 12 dp
        // above and below.
        3 -> TextComposable(
            "已加载全部",
            modifier = ModifierCompanion.fillMaxWidth(1f).padding(vertical = 12.dp),
            color = AppColors.hintText,
            fontSize = ComposeTypography.sp(11),
            textAlign = TextAlign.Center
        )
        // A fixed 80 dp tall spacer with no content.
        4 -> ComposeSpacer(ModifierCompanion.height(80.dp))
        5 -> TextComposable("重置")
        6 -> TextComposable("确定")
        7 -> TextComposable("删除")
        // Kinds 0, 8 and 10 render the same text with default styling, so they differ only in
        // which companion value refers to them.
        8 -> TextComposable("取消")
        9 -> TextComposable("退回")
        10 -> TextComposable("取消")
        11 -> TextComposable("确认分配")
        // Kinds 12 to 15 and the else branch share one style of 12 sp, label-weight,
        // action-colored text; only the string changes.
        12 -> TextComposable(
            "清除",
            color = AppColors.actionText,
            fontSize = ComposeTypography.sp(12),
            fontWeight = FontWeightCompanion.labelWeight
        )
        13 -> TextComposable(
            "当前阶段",
            color = AppColors.actionText,
            fontSize = ComposeTypography.sp(12),
            fontWeight = FontWeightCompanion.labelWeight
        )
        14 -> TextComposable(
            "清除",
            color = AppColors.actionText,
            fontSize = ComposeTypography.sp(12),
            fontWeight = FontWeightCompanion.labelWeight
        )
        15 -> TextComposable(
            "期间进入",
            color = AppColors.actionText,
            fontSize = ComposeTypography.sp(12),
            fontWeight = FontWeightCompanion.labelWeight
        )
        else -> TextComposable(
            "清除",
            color = AppColors.actionText,
            fontSize = ComposeTypography.sp(12),
            fontWeight = FontWeightCompanion.labelWeight
        )
    }

    /**
     * Each value is created once and reused. Kind 16 has no branch of its own, so
     * clearDefaultButton renders through else, identically to clearButton and clearRecordsButton.
     */
    companion object {
        val cancelButton = ActionButtonContent2(3, 0)
        val reloadButton = ActionButtonContent2(3, 1)
        val loadingItem = ActionButtonContent2(3, 2)
        val loadedAllItem = ActionButtonContent2(3, 3)
        val spacerItem = ActionButtonContent2(3, 4)
        val resetButton = ActionButtonContent2(3, 5)
        val confirmButton = ActionButtonContent2(3, 6)
        val deleteButton = ActionButtonContent2(3, 7)
        val cancelDialogButton = ActionButtonContent2(3, 8)
        val backButton = ActionButtonContent2(3, 9)
        val cancelAssignButton = ActionButtonContent2(3, 10)
        val confirmAssignButton = ActionButtonContent2(3, 11)
        val clearButton = ActionButtonContent2(3, 12)
        val currentStageLabel = ActionButtonContent2(3, 13)
        val clearRecordsButton = ActionButtonContent2(3, 14)
        val periodEnterButton = ActionButtonContent2(3, 15)
        val clearDefaultButton = ActionButtonContent2(3, 16)
    }
}
