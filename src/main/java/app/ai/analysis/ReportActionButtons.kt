/*
 * Renders the fixed labels of the report screen's buttons and its snackbar, choosing the content
 * by the kind number given at construction. The companion object holds one shared instance for
 * each kind from 0 through 7, so callers pick a constant and call Render inside the button or
 * snackbar slot. Only kind 1 reads the receiver; every other kind ignores it.
 */
package app.ai.analysis

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callanalysis.EditScreen
import app.ui.callanalysis.shareIcon

/** Contents of the report buttons and of the report snackbar. */
class ReportActionButtons(private val kind: Int) {
    /** [receiver] is the button's row scope, or the [SnackbarData] for the snackbar. */
    @Composable
    fun Render(receiver: Any) {
        when (kind) {
            0 -> Text(
                text = "+ 生成报告",
                color = WidgetsKt.accentColor,
                fontSize = 13.sp
            )

            // Here the receiver must be a SnackbarData; any other object makes the cast throw a
            // ClassCastException.
            1 -> Snackbar(
                    snackbarData = receiver as SnackbarData,
                    containerColor = WidgetsKt.surfaceColor,
                    contentColor = WidgetsKt.textColor
                )

            2 -> Text(
                text = "分析失败 · 点击重试",
                color = WidgetsKt.errorColor,
                fontSize = 12.sp
            )

            3 -> Text(
                text = "开始分析 ›",
                color = WidgetsKt.accentColor,
                fontSize = 12.sp
            )

            // Kinds 4 and 6 emit the same label with the same color and size.
            4 -> Text(
                text = "刷新",
                color = WidgetsKt.accentColor,
                fontSize = 12.sp
            )

            // Kind 5 and the last branch each emit an icon, a spacer and text in turn. They rely
            // on the calling slot, such as a button's row scope, to lay these out side by side.
            5 -> {
                Icon(
                    imageVector = EditScreen.shareIcon(),
                    contentDescription = null,
                    modifier = Modifier.padding(15.dp),
                )
                Spacer(Modifier.width(5.dp))
                Text(text = "分享", fontSize = 13.sp)
            }

            6 -> Text(
                text = "刷新",
                color = WidgetsKt.accentColor,
                fontSize = 12.sp
            )

            else -> {
                // Reading the accent color once gives the icon tint and the text the same color,
                // whereas kind 5 leaves both at their defaults.
                val f = WidgetsKt.accentColor
                Icon(
                    imageVector = EditScreen.shareIcon(),
                    contentDescription = null,
                    modifier = Modifier.padding(14.dp),
                    tint = f
                )
                Spacer(Modifier.width(4.dp))
                Text(text = "分享报告", color = f, fontSize = 12.sp)
            }
        }
    }

    companion object {
        val generateReportButton = ReportActionButtons(0)
        val snackbarContent = ReportActionButtons(1)
        val analysisFailedButton = ReportActionButtons(2)
        val startAnalysisButton = ReportActionButtons(3)
        val refreshButton = ReportActionButtons(4)
        val shareButton = ReportActionButtons(5)
        val refreshPanelButton = ReportActionButtons(6)
        val shareReportButton = ReportActionButtons(7)
    }
}
