// Joins: the messages page's category tabs (通知, 待办) by the message type, as the ViewModel's stats count them;
// and the R8 icon getters of b1.c_2 that the daily report pieces (DailyReportComposables) call, each to its material icon.
package b1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.ui.graphics.vector.ImageVector
import app.chart.BarChartComposables

object MessageCategories {
    fun inSecondTab(type: String?): Boolean = BarChartComposables.isNotice(type)

    fun inThirdTab(type: String?): Boolean = BarChartComposables.isTodo(type)
}

object c_2 {
    /** ArrowBack: 返回. */
    fun D(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    /** ChevronRight: 后一天. */
    fun E(): ImageVector = Icons.Filled.ChevronRight

    /** ChevronRight: 下一月. */
    fun G(): ImageVector = Icons.Filled.ChevronRight
}
