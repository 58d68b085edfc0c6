// Joins (I11): the messages page's category tabs (通知, 待办) by the message type, as the ViewModel's stats count them.
package b1

import app.chart.BarChartComposables

object MessageCategories {
    fun inSecondTab(type: String?): Boolean = BarChartComposables.isNotice(type)

    fun inThirdTab(type: String?): Boolean = BarChartComposables.isTodo(type)
}
