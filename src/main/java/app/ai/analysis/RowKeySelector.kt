/*
 * Maps a row to its id, or to null, according to index, and the companion exposes one selector per
 * list for each role.
 */
package app.ai.analysis

import com.brisatra.app.data.remote.api.AiCallRow
import com.brisatra.app.data.remote.api.GroupReportRow
import com.brisatra.app.data.remote.api.MyAnalysisRow
import com.brisatra.app.data.remote.api.SalesReportRow
import kotlin.jvm.internal.Lambda

/** Row keys and content types for the four analysis lists. */
class RowKeySelector(arity: Int, val index: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    /**
     * Even indices cast the argument to their row type and return its id, so a row of another type
     * throws ClassCastException. Odd indices, and any index above 7, return null whatever the
     * input.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> (p1 as AiCallRow).id
        1 -> null
        2 -> (p1 as MyAnalysisRow).id
        3 -> null
        4 -> (p1 as SalesReportRow).id
        5 -> null
        6 -> (p1 as GroupReportRow).id
        else -> null
    }

    /**
     * All eight selectors are non-null despite their nullable type, so the ?.let in
     * ReportListBuilder always builds a key mapper.
     */
    companion object {
        val aiCallKeyFn: RowKeySelector? = RowKeySelector(1, 0)
        val aiCallKeyNone: RowKeySelector? = RowKeySelector(1, 1)
        val myAnalysisKeyFn: RowKeySelector? = RowKeySelector(1, 2)
        val myAnalysisKeyNone: RowKeySelector? = RowKeySelector(1, 3)
        val salesReportKeyFn: RowKeySelector? = RowKeySelector(1, 4)
        val salesReportKeyNone: RowKeySelector? = RowKeySelector(1, 5)
        val groupReportKeyFn: RowKeySelector? = RowKeySelector(1, 6)
        val groupReportKeyNone: RowKeySelector? = RowKeySelector(1, 7)
    }
}
