/*
 * Renders the inside of a report dialog or action button: each instance keeps an index fixed at
 * construction, and invoking it inside a button's RowScope emits the label chosen by that index.
 * Index 0 also gets a small leading icon. The companion holds one shared instance per button kind,
 * so callers pass those instead of raw numbers.
 */
package app.managerreport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** TextButton / OutlinedButton 的按钮内容，按 index 选择显示的文字（和图标） */
class ReportDialogButtonContent {
    private val index: Int

    constructor(index: Int) {
        this.index = index
    }

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Indexes 0 to 7 map to fixed labels, and any other value, including the 8 used by
        // CLOSE_BUTTON, falls through to the close label.
        when (index) {
            0 -> {
                Icon(
                    Icons.Filled.PlaylistAdd,
                    null,
                    modifier = Modifier.size(16.dp),
                )
                // Leaves a 4dp gap so the icon does not touch the text.
                Spacer(Modifier.width(4.dp))
                Text("加入主管日报", fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }

            1 -> Text("取消")
            2 -> Text("添加")
            3 -> Text("确认提交")
            4 -> Text("保存草稿", fontSize = 15.sp)
            5 -> Text("移除")
            6 -> Text("取消")
            7 -> Text("再检查一下")
            else -> Text("关闭")
        }
    }

    companion object {
        val ADD_TO_REPORT_BUTTON = ReportDialogButtonContent(0)
        val CANCEL_BUTTON = ReportDialogButtonContent(1)
        val ADD_BUTTON = ReportDialogButtonContent(2)
        val CONFIRM_SUBMIT_BUTTON = ReportDialogButtonContent(3)
        val SAVE_DRAFT_BUTTON = ReportDialogButtonContent(4)
        val REMOVE_BUTTON = ReportDialogButtonContent(5)
        /**
         * Index 6 renders the same cancel label as index 1.
         */
        val DISCARD_BUTTON = ReportDialogButtonContent(6)
        val RECHECK_BUTTON = ReportDialogButtonContent(7)
        val CLOSE_BUTTON = ReportDialogButtonContent(8)
    }
}
