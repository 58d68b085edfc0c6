/*
 * Turns one integer actionId into one of many click handlers, so a single function class can serve
 * many screens. invoke casts the captured receiver and argument to the types that branch expects,
 * then updates Compose state, calls a view model, starts an activity or navigates. The instance
 * keeps no state of its own, and every effect lands in the captured objects. Branches 4 and 8
 * launch their work on the view model's viewModelScope, so it outlives the click but ends with the
 * view model.
 */
package app.finance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.challenge.Period
import app.challenge.PkMetricOption
import app.customer.overview.PublicSeaViewModel
import app.customer.overview.selectPublicSeaPool
import app.measure.ChecklistItem
import app.managerreport.AddToReportUiState
import app.managerreport.ManagerReportViewModel
import app.managerreport.ManagerReportViewModel2
import app.managerreport.ManagerReportViewModel4
import app.measure.ui.MeasureViewModel
import app.notification.MessageTab
import app.notification.NotificationViewModel
import app.order.compose.OrderListViewModel
import app.order.ui.DraftPieceForm
import app.order.ui.OrderFilterItem
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.CostRecordDto
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.CustomerOptionDto
import com.brisatra.app.data.remote.api.ManagerRecordingDto
import com.brisatra.app.data.remote.api.ManagerReportCommentDto
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.OrderTrackingDto
import com.brisatra.app.data.remote.api.ProductModelDto
import com.brisatra.app.data.remote.api.PublicSeaPoolDto
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.ui.main.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 按 actionId 分发的无参回调；receiver 与 argument 为各动作捕获的对象。
 */
class ActionCallback(
    private val receiver: Any?,
    private val actionId: Int,
    private val argument: Any?,
) : () -> Unit {

    override fun invoke() {
        // Each branch casts receiver and argument to the classes it needs, so a wrong pairing
        // throws ClassCastException only when clicked. Any id other than 0 to 28 falls to the else
        // branch, which writes the receiver CustomerDto into the argument state.
        when (actionId) {
            0 -> {
                val viewModel = receiver as FinanceCostViewModel
                // The range is written before loadData so that the load reads the new period.
                viewModel.dateRange.value = argument as DatePeriod
                viewModel.loadData()
            }
            // Selects the record by storing the receiver in the argument state, and nothing else
            // changes.
            1 -> (argument as MutableState<CostRecordDto?>).value = receiver as CostRecordDto
            // The flag is turned off before the activity is handed to D.i_2.S.
            2 -> {
                (argument as MutableState<Boolean>).value = false
                D.i_2.S(receiver as MainActivity)
            }
            3 -> app.managerreport.closeUnlessSaving(receiver, argument)
            4 -> {
                val content = argument as MutableState<String>
                val viewModel = receiver as ManagerReportViewModel
                val text = content.value
                // The tap is ignored while a send is running or when the text is empty or
                // whitespace only, such as three spaces; in both cases the text is kept.
                if (!viewModel.state.value.sending && text.isNotBlank()) {
                    viewModel.viewModelScope.launch {
                        viewModel.doAddComment(text)
                    }
                    // Cleared only once the text is sent, so text typed during a running send stays.
                    content.value = ""
                }
            }
            5 -> (receiver as ManagerReportViewModel2).applyRange(argument as String)
            // The receiver takes an Int?, so the comment's id is passed on as it is.
            6 -> (receiver as (Int?) -> Unit).invoke((argument as ManagerReportCommentDto).id)
            7 -> app.managerreport.removeReportRecording(receiver, argument)
            8 -> {
                (argument as MutableState<Boolean>).value = false
                val viewModel = receiver as ManagerReportViewModel4
                // The argument flag is cleared even when a save is already running; only the
                // launch of doSaveReport is skipped then.
                if (!viewModel._uiState.value.saving) {
                    viewModel.viewModelScope.launch {
                        viewModel.doSaveReport()
                    }
                }
            }
            // The second argument is always false on this path.
            9 -> (receiver as (String, Boolean) -> Unit).invoke(argument as String, false)
            10 -> (receiver as (CustomerOptionDto) -> Unit).invoke(argument as CustomerOptionDto)
            11 -> (receiver as (Int?) -> Unit).invoke((argument as SalesUserDto).id)
            12 -> (receiver as (MeasureHoleDto) -> Unit).invoke((argument as ChecklistItem).missingHole)
            13 -> {
                val context = receiver as Context
                // Any exception from parsing or starting a viewer, for example when no app handles
                // the URI, ends in a short toast instead of a crash.
                try {
                    val uri = Uri.parse(argument as String)
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    Toast.makeText(context, "无法打开PDF，请稍后再试", Toast.LENGTH_SHORT).show()
                }
            }
            14 -> {
                val viewModel = receiver as MeasureViewModel
                // The keyword is set before reload so that the reload uses it.
                viewModel.keywordFlow.value = argument as String
                viewModel.reload()
            }
            15 -> {
                val viewModel = receiver as NotificationViewModel
                val tab = argument as MessageTab
                // update swaps in a copy that changes only tab and keeps every other field of the
                // current state.
                viewModel.uiState.update { it.copy(tab = tab) }
            }
            16 -> (receiver as (CustomerEntity) -> Unit).invoke(argument as CustomerEntity)
            17 -> app.order.ui.clearHole(receiver as DraftPieceForm, argument as MutableState<Boolean>)
            18 -> {
                val model = argument as ProductModelDto
                val form = receiver as DraftPieceForm
                form.modelId.value = model.id
                // A null model name is shown as an empty string.
                form.modelName.value = model.name ?: ""
                // A null sale_price or price_type leaves the form's current value unchanged; for
                // example 12.0 is shown as "12" while 12.5 stays "12.5".
                model.sale_price?.let { price ->
                    val doubleValue = price.toDouble()
                    // 整数价格不显示小数部分
                    val formatted = if (doubleValue % 1.0 == 0.0) doubleValue.toInt().toString() else doubleValue.toString()
                    form.unitPrice.value = formatted
                }
                model.price_type?.let { form.priceType.value = it }
            }
            19 -> (receiver as DraftPieceForm).priceType.value = argument as String
            20 -> (receiver as (Int?) -> Unit).invoke((argument as AfterSaleTicketDto).id)
            21 -> {
                val order = receiver as OrderDto
                // Without a phone number nothing happens; ACTION_DIAL only opens the dialer with
                // the number filled in and places no call.
                order.customer_phone?.let { phone ->
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                    (argument as Context).startActivity(intent)
                }
            }
            22 -> app.order.compose.selectReportStatus(receiver as OrderListViewModel, argument as OrderFilterItem)
            23 -> {
                // For order_id 42 the route is order/42/timeline.
                val route = "order/${(argument as OrderTrackingDto).order_id}/timeline"
                (receiver as NavController).navigate(route)
            }
            24 -> (receiver as Q0.b_2).k0.invoke(argument as Q0.c_2)
            25 -> {
                // Marks this option as chosen by storing its key in the argument state.
                val option = receiver as PkMetricOption
                (argument as MutableState<String?>).value = option.key
            }
            26 -> {
                val block = receiver as (Period) -> Unit
                val value = argument as Period
                block(value)
            }
            27 -> {
                val entry = (argument as R0.n_2).L0()
                (receiver as Ref.ObjectRef<R0.h>).element = entry
            }
            28 -> selectPublicSeaPool(receiver, argument)
            else -> (argument as MutableState<CustomerDto?>).value = receiver as CustomerDto
        }
    }
}
