/*
 * Wraps a case number and a name/value pair as a composable function object. Calling it renders
 * one label/value composable picked by that number, so one class can serve many call sites.
 */
package app.finance

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composable
import app.ai.analysis.AiOverviewScreenKt
import app.base.TextRows
import app.call.CallManageScreenKt
import app.cells.CellDispatchLambdaContinuation5
import app.common.NamedValueRowStateFactory
import app.customer.CustomerFormParam
import app.customer.FilterPillItem
import app.detail.InfoRows
import app.form.FilledTextFieldCompositionLocalHelper
import app.order.OrderDetailLabel
import app.payment.DetailRows
import app.sheets.SheetsScreen
import app.transform.TransformHandlerLambdaContinuation5
import app.widgets.invokeComposable

/**
 * The three fields are fixed at construction and read on each recomposition. The pair is passed
 * unchanged as the two arguments of whichever composable is chosen.
 */
private class ComposeDispatchLambda(
    private val caseId: Int,
    private val name: String,
    private val value: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Cases 2 and 3 both render InfoRow, and 16 and 17 both render FilterPill. Any number
        // outside 0 to 18, negatives included, falls to FormParamRow, so caseId 25 shows a form
        // parameter row.
        when (caseId) {
            0 -> NamedValueRowStateFactory.LabelValueRow(name, value)
            1 -> FilledTextFieldCompositionLocalHelper.LabeledField(name, value)
            2 -> InfoRows.InfoRow(name, value)
            3 -> InfoRows.InfoRow(name, value)
            4 -> CellDispatchLambdaContinuation5.CellRow(name, value)
            5 -> TransformHandlerLambdaContinuation5.PairRow(name, value)
            6 -> b_2.j(name, value)
            7 -> OrderDetailLabel.LabelRow(name, value)
            8 -> DetailRows.DetailRow(name, value)
            9 -> TextRows.TextRow(name, value)
            10 -> NamedValueRowStateFactory.LabelValueLine(name, value)
            11 -> SheetsScreen.FilterBar(name, value)
            12 -> CallManageScreenKt.CallInfoRow(name, value)
            13 -> CallManageScreenKt.CallDetailRow(name, value)
            14 -> NamedValueRowStateFactory.LabelValueText(name, value)
            15 -> invokeComposable(name, value)
            16 -> FilterPillItem.FilterPill(name, value)
            17 -> FilterPillItem.FilterPill(name, value)
            18 -> FilterPillItem.FilterPillRow(name, value)
            else -> CustomerFormParam.FormParamRow(name, value)
        }
    }
}
