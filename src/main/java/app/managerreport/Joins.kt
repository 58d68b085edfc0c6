// Joins: the amounts of a manager report's card, in the format of the report page.
package app.managerreport

internal fun money(amount: Double): String = formatAmount(amount)

/** The month totals' amounts (MonthAccumCard), in the format of the report page. */
internal object MeasureUtilsEx {
    fun formatAmount(amount: Double): String = app.managerreport.formatAmount(amount)
}

/** The colour of a signed amount, as the report cards show it. */
internal val amountColor = androidx.compose.ui.graphics.Color(0xFFE04500)

/** One figure typed by hand beside its month total (MonthAccumCard2): the report page's input row. */
@androidx.compose.runtime.Composable
internal fun MetricInputRow(label: String, unit: String, hint: String, text: String, onChange: (String) -> Unit, amount: Boolean) =
    inputField(label, unit, hint, text, onChange, amount)

/** The month totals with today's figures added (MonthAccumCard), drawn inside a composable. */
internal fun MonthAccumCard1(monthAccum: com.brisatra.app.data.remote.api.MonthAccumDto, measure: Int, visit: Int, sign: Double): @androidx.compose.runtime.Composable () -> Unit {
    val card = MonthAccumCard(monthAccum, measure, visit, sign)
    return { card(androidx.compose.runtime.currentComposer, 0) }
}

/** BizDetailLoader's names for the drill-down: the state's `detail` is its drill. */
internal fun ManagerReportWriteUi.copy(detail: BizDrillUi?, error: String? = this.error) = copy(drill = detail, error = error)

/** A loaded drill-down under BizDetailLoader's names: `bizId` is the figure's type, `sumAmount` its sum (the last parameter only keeps its signature apart from the constructor's). */
internal fun BizDrillUi(bizId: String, loading: Boolean, items: List<Any>, sumAmount: Double?, named: Unit = Unit) =
    BizDrillUi(type = bizId, loading = loading, items = items, sum = sumAmount)

/** ShowStatusMessageCoroutine's name for the state's error message. */
internal val ManagerReportWriteUi.reason: String? get() = error

/** A report row's tap (ManagerReportItemRenderer): it opens the report's detail, as OpenReportDetailAction does. */
internal typealias ReportItemClick = OpenReportDetailAction

/** The content types of the report lists' rows: none, as a lazy list's items give by default. */
internal object NavGraphHolder {
    val historyItemType: (Any?) -> Any? = { null }
}

/** A report row's content (ManagerReportItemRenderer): the report's card line, ManagerReportListItem ([kind] 0, the history). */
internal class ReportItemContent(private val report: com.brisatra.app.data.remote.api.ManagerReportDto, private val kind: Int) :
    kotlin.jvm.internal.Lambda<Unit>(2), (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val content: @androidx.compose.runtime.Composable () -> Unit = { ManagerReportListItem(report) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, changed)
    }
}

/** A lazy list's rows with their content as a composable lambda (I0.m_2) called with the row's scope and index. */
internal fun androidx.compose.foundation.lazy.LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: I0.m_2) =
    items(count, key, contentType) { index -> itemContent.invoke(this, index, androidx.compose.runtime.currentComposer, 0) }

/** The submit time as the status row (app.ui.sales.managerReportStatusRow) reads it. */
val ManagerReportWriteUi.submittedAt: String? get() = submittedTime
