/*
 * Draws one row of a lazy list. It chooses the row kind by caseIndex and casts items[index] to the
 * data type that row needs. Each branch builds a click or action object from the
 * NavigationController and the item, then passes both to a card composable along with the current
 * composer. Case 0 instead hands the whole list and the index to historyReportRow.
 */
package app.managerreport

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.aftersale.ui.AfterSaleNavigation
import app.aftersale.ui2.AfterSaleCards
import app.aftersale.ui2.ViewActions
import app.ui.community.SurfaceComposable
import app.finance.ActionCallback
import app.followup.ui.ComposableLambdaFactory
import app.measure.ui.MeasureOpenAction
import app.measuretask.UiHelpersBlock
import app.nav.NavigationController
import app.order.tracking.OrderTrackingUiKt
import app.order.ui.OrderItemClick
import app.orders.OrderCards
import app.ui.callanalysis.UiHelpers
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.EvlaToDto
import com.brisatra.app.data.remote.api.ManagerReportDto
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.OrderTrackingDto

 /**
  * Every entry of the untyped items list must be the DTO type that caseIndex expects, or the cast
  * at that index throws. An index outside the list also throws.
  */
 class ManagerReportItemRenderer(private val items: List<*>, private val viewModel: NavigationController, private val caseIndex: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> historyReportRow(items, viewModel, index, composer)
            1 -> {
                val lazyItem = items[index] as ManagerReportDto
                // The Int overload of RoundedCornerShape takes a percentage, so each corner is
                // rounded by 12 percent of the shape's size.
                val shape = RoundedCornerShape(12)
                // The surface spans the full width and opens the report through ReportItemClick.
                // Its inner content comes from a ReportItemContent for the same item, wrapped by
                // ComposableLambdaFactory under a fixed key.
                SurfaceComposable.surface(Modifier.fillMaxWidth(1f).clickable(onClick = ReportItemClick(viewModel, lazyItem, 1)), shape, 0L, 0L, 1, 0f, null, ComposableLambdaFactory.create(composer, -573165695, ReportItemContent(lazyItem, 2)), composer, 12607488, 108)
            }
            2 -> {
                val lazyItem = items[index] as MeasureTaskDto
                UiHelpersBlock.measureTaskCard(lazyItem, MeasureOpenAction(viewModel, lazyItem, 0), composer, 0)
            }
            3 -> {
                val lazyItem = items[index] as OrderDto
                OrderCards.orderCard(lazyItem, OrderItemClick(viewModel, lazyItem, 1), composer, 8)
            }
            4 -> {
                val lazyItem = items[index] as OrderTrackingDto
                OrderTrackingUiKt.trackingCard(lazyItem, ActionCallback(viewModel, 23, lazyItem), composer, 8)
            }
            5 -> {
                val lazyItem = items[index] as AfterSaleTicketDto
                AfterSaleCards.ticketCard(lazyItem, AfterSaleNavigation(viewModel, lazyItem, 1), composer, 8)
            }
            else -> {
                val lazyItem = items[index] as EvlaToDto
                UiHelpers.evlaToItem(lazyItem, ViewActions(viewModel, 8, lazyItem), composer, 0)
            }
        }
    }
}
