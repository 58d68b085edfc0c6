// The audit centre's sheet-row tag.
package app.ui.sales

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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

/** An unfinished item of a construction record (app.finance.CardContentLambda kind 8): the first commit's row, app.finance.FinanceRowContent kind 1. */
@androidx.compose.runtime.Composable
fun ReviewContent(item: com.brisatra.app.data.remote.api.UnfinishedItemDto, background: androidx.compose.ui.graphics.Color, tone: androidx.compose.ui.graphics.Color) =
    app.finance.FinanceRowContent(1, item, background, tone)

/** Kind 14 (the reimbursement's settle, app.finance.CostRecordSaveCallback): the outcome as a toast; a success closes the record's sheet ([selectedRecord]). */
class SalesDashboardContent(private val context: android.content.Context, private val kind: Int, private val selectedRecord: androidx.compose.runtime.MutableState<Any?>) : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, message: String) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
        if (ok) selectedRecord.value = null
    }
}

/** The text setter FormFieldLambda builds: app.customer2's merge of that name (kinds 7 and 8, the audit reject reasons, and 22 and 26 store the text as typed). */
internal typealias FieldValueSetter = app.customer2.FieldValueSetter

/**
 * The type that CostDialogContent's variant 1 takes its target save as: the R8 merge FinanceRenderers (app/ui/sales/FinanceRenderers.kt,
 * out of the build), whose supertype this is; it goes once that class is in.
 */
typealias FinanceRenderers = (Any?, Any?, Any?) -> Any?

/** A to-do cell's tap, as ComposeLambdaSwitch kind 7 hands it to ClipModifiers.TodoSection: DispatchingLambda kind 6 (the cell, the controller, the home view model). */
typealias TodoClickAction = DispatchingLambda
