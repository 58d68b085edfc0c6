/*
 * Holds fixed Compose fragments for the manager daily report screens: headings, input
 * placeholders, dialog texts and icon content, each stored as a parameterless composable lambda so
 * callers can hand it straight to a slot such as a title, placeholder or icon parameter. The
 * object keeps no state; each lambda only emits one Text or Icon, and several entries emit
 * identical content under different names.
 */
package app.managerreport

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 主管日报页用到的固定文字与图标片段 */
internal object ManagerReportContent2 {
    /**
     * Bold heading; storing it as a lambda rather than calling Text directly lets a screen pass it
     * wherever a composable slot is expected.
     */
    val joinReportTitle: @Composable () -> Unit = {
        Text("加入主管日报", fontWeight = FontWeight.Bold)
    }
    val problemPoint: @Composable () -> Unit = {
        Text("具体问题点")
    }
    val solutionHint: @Composable () -> Unit = {
        Text("解决方案（可落地可执行）")
    }
    val customCategory: @Composable () -> Unit = {
        Text("自定义分类，如：报价含糊", fontSize = 12.sp)
    }
    /**
     * The second Icon argument is the content description read by accessibility services, so these
     * arrow icons carry their meaning without visible text.
     */
    val backLabel: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }
    val commentPrompt: @Composable () -> Unit = {
        Text("写下你的点评…")
    }
    val historyReportTitle: @Composable () -> Unit = {
        Text("历史日报", fontWeight = FontWeight.Bold)
    }
    /**
     * Emits the same icon and description as backLabel, as do backLabelReport and backLabelReturn.
     */
    val backLabelHistory: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }
    val prevMonthLabel: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "上月")
    }
    val nextMonthLabel: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "下月")
    }
    val managerReportTitle: @Composable () -> Unit = {
        Text("主管日报", fontWeight = FontWeight.Bold)
    }
    val backLabelReport: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }
    val removeCommentConfirm: @Composable () -> Unit = {
        Text("移除这条录音点评？", fontWeight = FontWeight.Bold)
    }
    /**
     * Positional arguments are image, content description, modifier and tint; the tint reads the
     * error color of the current MaterialTheme, so this lambda must run inside a composition under
     * that theme.
     */
    val removeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            "移除",
            Modifier.size(18.dp),
            MaterialTheme.colorScheme.error
        )
    }
    /**
     * Same text as problemPoint, just as solutionTitle matches solutionHint.
     */
    val problemPointTitle: @Composable () -> Unit = {
        Text("具体问题点")
    }
    val maxProblemHint: @Composable () -> Unit = {
        Text("这条录音暴露的最大问题…")
    }
    val solutionTitle: @Composable () -> Unit = {
        Text("解决方案（可落地可执行）")
    }
    val helpAdvice: @Composable () -> Unit = {
        Text("怎么帮顾问改掉这个问题…")
    }
    val notesTitle: @Composable () -> Unit = {
        Text("备注/注意事项")
    }
    val exampleHint: @Composable () -> Unit = {
        Text("如：张姐周末到店，备好两套报价方案…")
    }
    /**
     * Both stepper icons are 14 dp, smaller than the 18 dp remove icon and the 16 dp delete icon.
     */
    val reduceLabel: @Composable () -> Unit = {
        Icon(Icons.Default.Remove, "减少", Modifier.size(14.dp))
    }
    val addLabel: @Composable () -> Unit = {
        Icon(Icons.Default.Add, "增加", Modifier.size(14.dp))
    }
    val resolvedLabel: @Composable () -> Unit = {
        Text("已解决", fontSize = 11.sp)
    }
    /**
     * Same image and error tint as removeIcon, but 16 dp and with a different description.
     */
    val deleteLabel: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            "删除",
            Modifier.size(16.dp),
            MaterialTheme.colorScheme.error
        )
    }
    /**
     * Shows the literal text 0 at 18 sp; it does not read any count from state.
     */
    val zeroLabel: @Composable () -> Unit = {
        Text("0", fontSize = 18.sp)
    }
    val submitConfirm: @Composable () -> Unit = {
        Text("确认提交今日主管日报？", fontWeight = FontWeight.Bold)
    }
    val submitWarning: @Composable () -> Unit = {
        Text("提交后将推送给副管理员/管理员，且不可再修改")
    }
    /**
     * Same bold text as managerReportTitle.
     */
    val managerReportLabel: @Composable () -> Unit = {
        Text("主管日报", fontWeight = FontWeight.Bold)
    }
    val backLabelReturn: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }
    /**
     * Uses the filled DateRange icon, described as the history report, unlike the automirrored
     * arrows above.
     */
    val historyLabel: @Composable () -> Unit = {
        Icon(Icons.Default.DateRange, "历史日报")
    }
}
