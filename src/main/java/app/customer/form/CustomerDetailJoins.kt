package app.customer.form

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Joins: the customer detail's names for its view model, its sheet actions and its message slot.

/** The detail page's view model: the follow-up view model holds all its members. */
typealias CustomerDetailViewModel = CustomerFollowUpViewModel

/** The action sheet or dialog open over the customer detail (NONE: none). */
enum class DetailAction { NONE, PAYMENT_RECORD, PAYMENT_SUBMIT, QUICK_ORDER, SIGN_CONTRACT, ASSIGN, STAGE, TAG, RETURN, CALL_SUMMARY }

/** The view model's message slot: a result or an error is shown the same way. */
fun MutableStateFlow<String>.showMessage(message: String) {
    value = message
}

fun MutableStateFlow<String>.setError(message: String) {
    value = message
}

/** The contract and audit submissions read their reply as `result.response`, its error body as `result.error`. */
val <T> retrofit2.Response<T>.response: retrofit2.Response<T> get() = this
val retrofit2.Response<*>.error: okhttp3.ResponseBody? get() = errorBody()
val retrofit2.Response<*>.message: String get() = message()

/** The drawing upload names its file through the view model's helper. */
internal fun getFileName(viewModel: CustomerFollowUpViewModel, context: android.content.Context, uri: android.net.Uri): String? =
    CustomerFollowUpViewModel.getFileName(context, uri)

/** The edit form's save (SaveCustomerLambda) calls the view model's update by this name. */
internal suspend fun saveCustomer(
    viewModel: CustomerFollowUpViewModel, province: String, city: String, district: String, street: String, detailAddress: String,
    name: String, phone: String, source: String, community: String, address: String, customerId: Int
) = viewModel.updateCustomerTask(province, city, district, street, detailAddress, name, phone, source, community, address, customerId)

/** The stage list of the stage pickers. */
typealias StageData = com.brisatra.app.data.remote.api.StageDto

/** The call-summary note (CallNoteBuilder) runs the save job in the scope it is launched in. */
suspend fun SaveCallFollowUpJob.saveCallNote() = kotlinx.coroutines.coroutineScope { run(this) }

/** The payment record's submit (ReceiptSubmitAction) sets the page's message and launches the audit submission as a block. */
internal val CustomerFollowUpViewModel.mutableMessage: MutableStateFlow<String> get() = message

@Suppress("UNUSED_PARAMETER")
internal fun SubmitPaymentAuditTask(
    viewModel: CustomerFollowUpViewModel, receiptUrls: List<String>, paymentType: String, amount: Double, paidAt: String,
    remark: String, orderId: Int, continuation: kotlin.coroutines.Continuation<*>?
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.submitPaymentAuditTask(receiptUrls, paymentType, amount, paidAt, remark, orderId) }

/** The colours that FormLabelContent reads from ColorKt (no file holds them), from the detail's palette: icons dark gray, hints gray. */
object ColorKt {
    val iconColor = colorDarkGray
    val secondaryColor = colorGray
    val headerIconColor = colorDarkGray
}

/**
 * The contract's submit (ValidateAndSubmit) builds its task as a class of these names; the tree holds the task as the view
 * model's signContractTask: the customer's id is the one it reloads, and the tail is the amount less the deposit and the
 * first payment, as the quick order reckons it.
 */
internal fun SignContractTask(
    viewModel: CustomerFollowUpViewModel, orderId: Int, signAmount: Double?, depositAmount: Double, firstPaymentAmount: Double,
    customerId: Int?, contractImagePaths: List<String>, paymentReceiptImagePaths: List<String>, configImagePaths: List<String>
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    val amount = signAmount ?: 0.0
    viewModel.signContractTask(contractImagePaths, amount, configImagePaths, firstPaymentAmount, amount - depositAmount - firstPaymentAmount,
        paymentReceiptImagePaths, orderId, customerId)
}

/** The colour holder that ActionLambda reads (T2, an R8 name): CustomerComponents.kt's colours as Compose colours. */
object T2 {
    val colorGreenTint = androidx.compose.ui.graphics.Color(app.customer.form.colorGreenTint.toULong())
}

/** StateActionLambda's names: the latest measure task, and its delete and the community match by name launched as blocks. */
internal val CustomerFollowUpViewModel.mutableMeasureDetail get() = mutableDetail

internal fun DeleteMeasureTaskCoroutine(viewModel: CustomerFollowUpViewModel, measureTaskId: Int): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { viewModel.deleteMeasureTaskCoroutine(measureTaskId) }

internal fun CommunityCoroutine(viewModel: CustomerFollowUpViewModel, community: String): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { CommunityBuildingLoader(viewModel, community).load() }

// The follow-up form's save (VisitRecordSaver) names the checks and the result handler of this package under other names.
internal fun isSaving(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value
internal val isFormComplete = ::isFormValid
internal val joinConcerns = ::joinTopicsWithOther
internal typealias SaveResultHandler = SaveCustomerCallback

// The list loaders' names (ListRefresher, RefreshListContinuation) for TagRepository's.
/** A customer level, as TagRepository's level list holds it: its name. */
typealias Level = String

internal suspend fun app.customer.TagRepository.refresh_levels(force: Boolean) = getLevels(force)

/** The count state's value (LoadBuildingsJob reads it in place: positive means force). */
internal fun readIntValue(state: androidx.compose.runtime.MutableState<Int>): Int = state.value

/**
 * SubmitCustomerLambda saves the edit form's fields through the update SaveCustomerLambda runs (its states are the first
 * seven of that save's); the address parts it has no state for stay as the customer has them.
 */
internal fun CustomerFollowUpViewModel.submitFollowUp(
    customerId: Int, name: String, phone: String, address: String, community: String, source: String, province: String
) {
    val current = _uiState.value.value
    viewModelScope.launch {
        updateCustomerTask(province, current?.city.orEmpty(), current?.district.orEmpty(), current?.street.orEmpty(),
            current?.detail_address.orEmpty(), name, phone, source, community, address, customerId)
    }
}
