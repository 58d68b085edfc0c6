package app.order.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brisatra.app.data.local.entity.CustomerEntity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

// Pieces of the new-order form's actions (SaveDraftAction, SubmitOrderAction, PrefillConfigSync, ResetFormAction)
// that no file holds, written from their calls.

/** One screen (纱窗) line of the product configuration, as PrefillConfigSync fills it from the measure task. */
data class ScreenItem(
    val hole_id: Int?,
    val hole_label: String,
    val model_id: Int?,
    val model_name: String,
    val price_type: String,
    val price_per_piece: String,
    val is_special: Boolean,
    val remark: String,
)

/**
 * The product configuration as JSON (the names of ProductConfigDto), from the form's configuration fields in
 * their order: series, glass, outer and inner profile colour, hardware brand and colour, drainage, the screen
 * switch, the configuration remark. The screen lines go in only while the switch is on.
 */
fun buildConfigJson(
    screens: SnapshotStateList<String>,
    series: MutableState<String>, glass: MutableState<String>, profileOut: MutableState<String>, profileIn: MutableState<String>,
    hardwareBrand: MutableState<String>, hardwareColor: MutableState<String>, drainage: MutableState<String>,
    screenEnabled: State<*>, configRemark: MutableState<String>,
): String = Gson().toJson(linkedMapOf(
    "series" to series.value, "glass" to glass.value, "profile_color_out" to profileOut.value,
    "profile_color_in" to profileIn.value, "hardware_brand" to hardwareBrand.value, "hardware_color" to hardwareColor.value,
    "drainage" to drainage.value,
    "screens" to if (screenEnabled.value.toString() == "true") screens.toList() else emptyList(),
    "config_remark" to configRemark.value,
))

/** SaveDraftAction's save: the draft goes to the local database (OrderDraftViewModel.saveDraft). */
class SaveDraftCoroutine(
    private val viewModel: OrderDraftViewModel,
    private val customer: CustomerEntity?,
    private val amount: Double,
    private val paymentType: String,
    private val configJson: String,
    private val remark: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveDraft(customer, amount, paymentType, configJson, remark)
}

/** SaveRemarkAction's save of the edited contract: UpdateOrderJob for the order. */
suspend fun OrderViewModel.updateOrder(
    amount: Double, contractPhotos: List<String>, configPhotos: List<String>, firstPayment: Double?, finalPayment: Double?,
    remark: String, orderId: Int,
) = UpdateOrderJob(this, amount, contractPhotos, configPhotos, firstPayment, finalPayment, remark, orderId).run()
