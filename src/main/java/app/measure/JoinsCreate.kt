package app.measure

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.CustomerDto
import kotlinx.coroutines.flow.MutableStateFlow

// Joins of the create form's calls.

/** The surveyor the task goes to (SubmitOrderAction checks it): the one chosen from the loaded list. */
val CreateMeasureViewModel.selectedSurveyor: MutableStateFlow<Int?> get() = _salesUserState

/**
 * 新建量尺 for the route's customer (SubmitOrderAction): the chosen surveyor goes into pendingMeasure, then createMeasure
 * sends the task with the customer's name and phone; street, community and door make its address.
 */
suspend fun CreateMeasureViewModel.submitOrder(
    customerId: Int, creationMode: String, scheduledTime: String, province: String, city: String, district: String,
    street: String, community: String, detailAddress: String, remark: String,
) {
    val customer = (customerState.value as? SuccessResult<*>)?.data as CustomerDto?
    pendingMeasure.value = PendingForm(selectedSurveyor.value)
    createMeasure(
        customerId, creationMode, scheduledTime, customer?.name.orEmpty(),
        listOf(street, community, detailAddress).filter { it.isNotBlank() }.joinToString(" "), remark,
        customer?.phone.orEmpty(), province, city, district,
    )
}

/** CustomerPickerContent's mode switch: keyed options drawn by SelectionList, the chosen key handed on. */
@Composable
fun SelectionList(options: List<Pair<String, String>>, selectedKey: String, onSelect: (String) -> Unit) =
    SelectionList(options.mapIndexed { i, (_, label) -> i.toString() to label }, options.indexOfFirst { it.first == selectedKey }, { onSelect(options[it].first) })

val optionCornerSize = 8.dp

/** The submit button's corners (OrderFormContent). */
val CornerRadius = 12.dp
