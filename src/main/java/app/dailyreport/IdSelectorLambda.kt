/*
 * Packs several one-argument lambdas into one class chosen by kind. Kinds 0 and 1 cast the
 * argument to Number and return Unit, and even kinds 2 to 8 each read the id, or user_id, from one
 * DTO type. Odd kinds 3 to 9 return null. The constructor is private, so only the companion
 * constants exist.
 */
package app.dailyreport

/** Single-argument lambdas: int consumers and selectors returning an item's id. */
internal class IdSelectorLambda private constructor(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { (p1 as Number).toInt(); Unit }
        1 -> { (p1 as Number).toInt(); Unit }
        2 -> { val p1 = p1 as com.brisatra.app.data.remote.api.MyHistoryItemDto; p1.id }
        3 -> null
        4 -> { val p1 = p1 as com.brisatra.app.data.remote.api.DailyReportDto; p1.id }
        5 -> null
        6 -> { val p1 = p1 as com.brisatra.app.data.remote.api.UserReportItemDto; p1.id }
        7 -> null
        8 -> { val p1 = p1 as com.brisatra.app.data.remote.api.TeamRangeRowDto; p1.user_id }
        9 -> null
        else -> null
    }
    companion object {
        val INT_NO_OP_0 = IdSelectorLambda(0)
        val INT_NO_OP_1 = IdSelectorLambda(1)
        val MY_HISTORY_ID = IdSelectorLambda(2)
        val NULL_3 = IdSelectorLambda(3)
        val DAILY_REPORT_ID = IdSelectorLambda(4)
        val NULL_5 = IdSelectorLambda(5)
        val USER_REPORT_ID = IdSelectorLambda(6)
        val NULL_7 = IdSelectorLambda(7)
        val TEAM_RANGE_USER_ID = IdSelectorLambda(8)
        val NULL_9 = IdSelectorLambda(9)
    }
}
