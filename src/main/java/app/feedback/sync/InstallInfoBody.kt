// The worker sheet's install section, moved unchanged out of the R8 merge app/ui/sales/FinanceRenderers.kt (kind 21,
// which calls it; the merge stays out for its other kinds, pom.xml): the work order's showWorkerSheet draws it.
package app.feedback.sync

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.aftersale.ui.ColorTokens
import com.brisatra.app.data.remote.api.WorkerSheetInstallDto
import com.brisatra.app.data.remote.api.WorkerSheetTaskDto

@Composable
fun InstallInfoContent(source: WorkerSheetInstallDto?, payload: WorkerSheetTaskDto?) {
    val task = payload as WorkerSheetTaskDto?
    val install = source as WorkerSheetInstallDto?
    val scheduledTime = install?.scheduled_time ?: task?.scheduled_time
    SheetUiHelpers.infoRow("预约时间", SheetUiHelpers.formatDateText(scheduledTime))
    // With no actual start time the arrival row shows the not-checked-in text.
    val arrivalTime = task?.actual_start_time?.let { SheetUiHelpers.formatDateText(it) } ?: "未打卡"
    SheetUiHelpers.infoRow("到达时间", arrivalTime)
    val workerName = install?.worker_name ?: "未派工"
    SheetUiHelpers.infoRow("安装师傅", workerName)
    // The same old_window field decides whether removal is needed and supplies its label.
    // Values other than the two known codes are shown as they are.
    val needsOldWindow = SheetUiHelpers.isYesAnswer(install?.old_window)
    if (needsOldWindow) {
        val oldWindow = install?.old_window?.let {
            when (it) {
                "steel" -> "塑钢窗"
                "aluminum" -> "断桥铝"
                else -> it
            }
        } ?: "-"
        SheetUiHelpers.infoRow("旧窗拆除", "需要拆除 · $oldWindow")
        // The demolition worker is shown only when removal is needed.
        val demolisher = install?.demolish_worker_name ?: "未指定"
        SheetUiHelpers.infoRow("拆除师傅", demolisher)
    } else {
        SheetUiHelpers.infoRow("旧窗拆除", "不需要")
    }
    // The unload position row is shown only for a non-blank value.
    install?.unload_position?.takeIf { it.isNotBlank() }?.let {
        SheetUiHelpers.infoRow("卸货位置", it)
    }
    SheetUiHelpers.infoRow("室内保护", SheetUiHelpers.normalizeYesNo(install?.floor_film))
    SheetUiHelpers.infoRow("安装后防护", SheetUiHelpers.normalizeYesNo(install?.protect_after))
    val propertyText = if (SheetUiHelpers.isYesAnswer(install?.property_procedure)) "需办理" else "不需要"
    SheetUiHelpers.infoRow("物业手续", propertyText)
    val upstairsMethod = install?.upstairs_method?.let {
        when (it) {
            "stairs" -> "楼梯"
            "elevator" -> "电梯"
            "crane" -> "吊装"
            else -> it
        }
    } ?: "未填写"
    SheetUiHelpers.infoRow("上楼方式", upstairsMethod)
    // The balance notice needs need_balance to be exactly true; null or false hides it.
    if (install?.need_balance == true) {
        Spacer(modifier = Modifier.height(6.dp))
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = Color(ColorTokens.warningContainer.toULong()),
            content = N0.l_2(13, install)
        )
    }
}
