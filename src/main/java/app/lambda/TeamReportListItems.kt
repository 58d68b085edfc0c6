// DispatchLambda's kinds 9-11, the team daily report's lists (a day's header card, its reports or the empty body, the footer;
// a member's reports; the range's totals and rows), moved here unchanged so that they build while the merge's other kinds
// wait for theirs (the kinds call them), but for their header and footer lines, which add an item through h0.s0 (as
// app/calllist/CallListContent.kt does): LazyListBuilder.item names a static of LazyListScope, which no declaration can add.
// The team page (app/dailyreport/TeamDailyReportScreen.kt) builds its lists with them.
package app.lambda

import app.dailyreport.DailyReportViewModel2
import app.dailyreport.IdSelectorLambda
import app.dailyreport.ReportListItems
import app.dailyreport.ReportRowContent
import app.dailyreport.TeamDailyReportUi
import app.dailyreport.items
import app.dailyreport.itemContentType
import app.dailyreport.itemKey
import app.dailyreport.rangeContentType
import app.dailyreport.rangeKey
import app.dailyreport.submittedContentType
import app.dailyreport.submittedKey
import app.dashboard.CardContentLambda
import app.followup.ui.ComposableBlock
import app.ui.lazy.LazyListBuilder
import app.ui.lazy.items
import app.ui.sales.ListItemLambda
import com.brisatra.app.data.remote.api.DailyReportDto
import com.brisatra.app.data.remote.api.TeamDailyReportDto
import com.brisatra.app.data.remote.api.TeamRangeResponseDto
import com.brisatra.app.data.remote.api.TeamRangeRowDto

/** Kind 9: a day's list into [p1] for the report [target] and the view model [extra]. */
fun renderTeamDayItems(p1: Any?, target: Any?, extra: Any?) {
    // The order is fixed: header card, then rows or a single empty item, then footer. A
    // null report still yields header, empty item and footer.
    val scope = p1 as LazyListBuilder
    val report = target as TeamDailyReportDto?
    h0.s0(scope, ComposableBlock(715075684, CardContentLambda(4, report), true))
    val submitted: List<DailyReportDto> = report?.submitted ?: emptyList()
    if (submitted.isEmpty()) {
        h0.s0(scope, ReportListItems.emptyItem)
    } else {
        scope.items(
            submitted.size,
            ListItemLambda(submitted, 7, IdSelectorLambda.submittedKey),
            ListItemLambda(submitted, 8, IdSelectorLambda.submittedContentType),
            ComposableBlock(
                -632812321,
                ReportRowContent(submitted, extra as DailyReportViewModel2, 0),
                true
            )
        )
    }
    h0.s0(scope, ReportListItems.footerItem)
    Unit
}

/** Kind 10: a member's reports into [p1] from the team state [target], for the view model [extra]. */
fun renderTeamMemberItems(p1: Any?, target: Any?, extra: Any?) {
    val scope = p1 as LazyListBuilder
    val items = (target as TeamDailyReportUi).items
    // No empty placeholder here, so an empty list adds no rows at all.
    scope.items(
        items.size,
        ListItemLambda(items, 9, IdSelectorLambda.itemKey),
        ListItemLambda(items, 10, IdSelectorLambda.itemContentType),
        ComposableBlock(
            -632812321,
            ReportRowContent(items, extra as DailyReportViewModel2, 1),
            true
        )
    )
    Unit
}

/** Kind 11: the range's totals and rows into [p1] for the range [target] and the view model [extra]. */
fun renderTeamRangeItems(p1: Any?, target: Any?, extra: Any?) {
    val scope = p1 as LazyListBuilder
    val range = target as TeamRangeResponseDto?
    h0.s0(scope, ComposableBlock(999591492, CardContentLambda(5, range), true))
    // A null range or list gives zero rows, but the header and footer are still added.
    val rows: List<TeamRangeRowDto> = range?.list ?: emptyList()
    scope.items(
        rows.size,
        ListItemLambda(rows, 11, IdSelectorLambda.rangeKey),
        ListItemLambda(rows, 12, IdSelectorLambda.rangeContentType),
        ComposableBlock(
            -632812321,
            ReportRowContent(rows, extra as DailyReportViewModel2, 2),
            true
        )
    )
    h0.s0(scope, ReportListItems.rangeFooterItem)
    Unit
}
