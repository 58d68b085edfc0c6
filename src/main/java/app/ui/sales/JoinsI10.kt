// The audit centre's sheet-row tag (I10).
package app.ui.sales

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.finance.AuditStatusTag

/** Kind 1: the finance audit status of an order sheet (pending, approved, rejected). */
class ReviewContent(private val status: Any?, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val label = when (status) { "approved" -> "已通过"; "rejected" -> "已驳回"; else -> "待审核" }
        val content: @Composable () -> Unit = { AuditStatusTag(label) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
