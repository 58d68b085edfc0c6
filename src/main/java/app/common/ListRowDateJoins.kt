// Joins: the list rows' trailing arrow and their date label (app.managerreport.ManagerReportListItem).
package app.common

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.AppIcons
import java.time.LocalDate

fun arrowIcon(): ImageVector = AppIcons.trailingArrow()

/** A yyyy-MM-dd date as "12月16日 周三"; any other text is shown as it is. */
fun formatDate(date: String?): String {
    val day = runCatching { LocalDate.parse(date) }.getOrNull() ?: return date.orEmpty()
    return "${day.monthValue}月${day.dayOfMonth}日 周" + "一二三四五六日"[day.dayOfWeek.value - 1]
}
