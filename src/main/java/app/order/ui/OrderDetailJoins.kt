package app.order.ui

import android.content.Context
import androidx.compose.material.icons.filled.Search
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.PrefillConfigDto
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

// The loaded order detail under the name OrderDetailContent reads it by.
typealias OrderLoadedModel = OrderDetailUiState

val OrderDetailUiState.pendingSalesConfirm: PendingSalesConfirmDto? get() = pendingSheet

/** The sales user confirms the measurer's order sheet: ConfirmOrderAction for the sheet's task. */
fun OrderViewModel.confirmPendingSales(orderId: Int, confirm: PendingSalesConfirmDto) {
    viewModelScope.launch { ConfirmOrderAction(this@confirmPendingSales, confirm.task_id, orderId)() }
}

// The new-order page (ReportFormContent and the order jobs): the names they read the create state, the
// customer and the view model by.
val OrderCreateState.errorMessage: String? get() = error
val OrderCreateState.prefillConfig: PrefillConfigDto? get() = prefill
val OrderCreateState.isPrefillLoading: Boolean get() = prefillLoading
val OrderCreateState.isDraftSaved: Boolean get() = draftSaved
val OrderCreateState.isSubmitting: Boolean get() = loading

/** The measure task's product configuration, in the order of the form's configuration fields. */
val OrderCreateState.prefillValues: List<String?>
    get() = prefill?.config?.let {
        listOf(it.series, it.glass, it.profile_color_out, it.profile_color_in, it.hardware_brand, it.hardware_color, it.drainage, it.config_remark)
    } ?: emptyList()

/** The measure task's configuration holds at least one value. */
val OrderCreateState.isPrefillComplete: Boolean get() = prefillValues.any { !it.isNullOrBlank() }

val CustomerEntity.customerName: String get() = name

/** OrderSubmitNotifier's name for the create state. */
val OrderDraftViewModel.orderDraftFlow get() = formState

/** The line of the screen (纱窗) section of the product configuration is a draft piece. */
typealias ScreenGauzeLine = DraftPieceForm

private fun states(vararg values: String) = values.map { mutableStateOf(it) }

/**
 * The draft button: the first commit's SaveDraftAction over the form's values (amount, payment way, screen lines,
 * the configuration with its screen switch on while there are lines, note).
 */
fun OrderDraftViewModel.saveDraft(
    context: Context, amountText: String, installmentType: String, screenLines: List<String>,
    series: String, glass: String, exterior: String, interior: String, hardwareBrand: String, hardwareColor: String,
    drainage: String, configRemark: String, note: String,
) {
    val c = states(series, glass, exterior, interior, hardwareBrand, hardwareColor, drainage, screenLines.isNotEmpty().toString(), configRemark)
    SaveDraftAction(
        this, context, mutableStateOf(amountText), mutableStateOf(installmentType), screenLines.toMutableStateList(),
        c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], mutableStateOf(note),
    )()
}

/**
 * The submit button: with a customer chosen, the photos are uploaded first (files/upload-any); then the first
 * commit's SubmitOrderAction checks the customer, the deposit and its receipts and sends the order (SubmitOrderJob).
 */
fun OrderDraftViewModel.submitOrder(
    contractStatus: String, amountText: String, depositText: String, installmentType: String,
    contractPhotos: List<Uri>, configPhotos: List<Uri>, screenLines: List<String>,
    series: String, glass: String, exterior: String, interior: String, hardwareBrand: String, hardwareColor: String,
    drainage: String, configRemark: String, note: String,
) {
    viewModelScope.launch {
        val customer = formState.value.selectedCustomer
        // As the page's upload files them (FileUploadViewModel): receipts of a deposit order, else order contracts.
        val bizType = if (contractStatus == "deposit_only") "payment_receipt" else "order_contract"
        formState.value = formState.value.copy(loading = true, error = null)
        val contractUrls = if (customer == null) emptyList() else contractPhotos.map { photoUploader?.uploadFile(it, bizType, customer.id) }
        val configUrls = if (customer == null) emptyList() else configPhotos.map { photoUploader?.uploadFile(it, bizType, customer.id) }
        if (null in contractUrls || null in configUrls) {
            formState.value = formState.value.copy(loading = false, error = "照片上传失败，请重试"); return@launch
        }
        formState.value = formState.value.copy(loading = false)
        val c = states(series, glass, exterior, interior, hardwareBrand, hardwareColor, drainage, screenLines.isNotEmpty().toString(), configRemark)
        SubmitOrderAction(
            this@submitOrder, contractUrls.filterNotNull().toMutableStateList(), configUrls.filterNotNull().toMutableStateList(),
            mutableStateOf(amountText), mutableStateOf(depositText), mutableStateOf(note), mutableStateOf(installmentType),
            screenLines.toMutableStateList(), c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], mutableStateOf(contractStatus),
        )()
    }
}

/** The order list's status tab as ActionCallback's kind 22 (app.order.compose.selectReportStatus) names it. */
typealias OrderFilterItem = MeasureCarForm

/** The name the contract and report-status jobs merge the order the server returns by. */
internal fun OrderViewModel.mergeOrderDto(order: com.brisatra.app.data.remote.api.OrderDto) = replaceOrder(order)

/** The detail's load as RetryLoadAction's mode 0 runs it inside its own coroutine (reloadOrder launches the same). */
suspend fun OrderViewModel.loadOrder(orderId: Int) = OrderDetailLoader(this, orderId).load()

/** The contract's signing as ContractSaveAction calls it (photos, amount, payments, receipts, then the order): SignContractJob. */
suspend fun OrderViewModel.assignFollowUp(photoUrls: List<String>, contractAmount: Double, firstPayment: Double?, finalPayment: Double?, receiptUrls: List<String>, orderId: Int) =
    signContractJob(orderId, photoUrls, contractAmount, firstPayment, finalPayment, receiptUrls)

/** The feedback submit's message (HoleCallbackLambda kind 1 writes it): the page's message. */
val OrderViewModel.toastMessage get() = formState

/** The feedback submit in its compiled form (the last argument was the coroutine's continuation). */
@Suppress("UNUSED_PARAMETER")
fun SubmitFeedbackJob(viewModel: OrderViewModel, orderId: Int, urls: List<Any?>, remark: String?, continuation: kotlin.coroutines.Continuation<*>?):
    suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.submitFeedbackJob(orderId, urls.filterNotNull(), remark) }

/** The order page's fixed button labels, the first commit's OrderActionContent kinds, as the action bar (ModifyFieldsContent) and the page's dialogs read them. */
object OrderDetailSingletons {
    @JvmField val leadingButtonLabel = I0.m_2(-1913870458, OrderActionContent.outlinedButton7, false)
    @JvmField val primaryButtonLabel = I0.m_2(1370651823, OrderActionContent.outlinedButton8, false)
    @JvmField val secondButtonLabel = I0.m_2(-1648405512, OrderActionContent.button9, false)
    @JvmField val thirdButtonLabel = I0.m_2(-1078322135, OrderActionContent.button10, false)
    @JvmField val confirmCancelLabel = I0.m_2(1942154458, OrderActionContent.textButton11, false)
    @JvmField val keepOrderLabel = I0.m_2(-2058347261, OrderActionContent.textButton12, false)
    @JvmField val feedbackPickLabel = I0.m_2(-733409766, OrderActionContent.button20, false)
    @JvmField val feedbackSubmitLabel = I0.m_2(1523946981, OrderActionContent.textButton23, false)
    @JvmField val feedbackCancelLabel = I0.m_2(-1167040530, OrderActionContent.textButton24, false)
    @JvmField val confirmReturnLabel = I0.m_2(388410173, OrderActionContent.textButton27, false)
    @JvmField val returnCancelLabel = I0.m_2(-315279874, OrderActionContent.textButton28, false)
    @JvmField val submitButtonLabel = I0.m_2(-1822067241, OrderActionContent.textButton25, false)
    @JvmField val changeCancelLabel = I0.m_2(1130457916, OrderActionContent.textButton26, false)
    @JvmField val signCancelLabel = I0.m_2(1275312441, OrderActionContent.textButton16, false)
    @JvmField val resubmitCancelLabel = I0.m_2(518806534, OrderActionContent.textButton19, false)
}

/** The 合同变更 dialog's submit (AfterSaleFormLambda mode 0) sends the change through the first commit's SubmitChangeAction. */
suspend fun OrderViewModel.submitChange(photos: List<Any?>, reason: String, newAmount: Double, deltaHandling: String?, orderId: Int) =
    SubmitChangeAction(this, photos.map { it as String }, reason, newAmount, deltaHandling, orderId)()

/** ContractAdjustmentForm's name for SalesFilterKt's amount format. */
internal fun Double.formatCurrency(): String = formatCurrency(amount = this)

/** A contract photo's url as ContractAdjustmentForm's tiles draw it. */
@androidx.compose.runtime.Composable
fun rememberPhotoPainter(url: String): androidx.compose.ui.graphics.painter.Painter = coil.compose.rememberAsyncImagePainter(app.measure.resolveMediaUrl(url))

/** The 补签合同 dialog's submit, as ContractSubmitDialog and ContractSubmitAction name it: ContractSaveAction (amount, first and final payment, receipts). */
@Suppress("EXPOSED_TYPEALIAS_EXPANDED_TYPE")
typealias ContractCreateSubmit = ContractSaveAction

/** The 修改合同重新提交 dialog's submit, as ContractSubmitDialog and ContractSubmitAction name it: SaveRemarkAction (amount, payments, remark). */
@Suppress("EXPOSED_TYPEALIAS_EXPANDED_TYPE")
typealias ContractEditSubmit = SaveRemarkAction

/** The order page's file facade (OrderDetails.kt, in no file) as ContractSubmitAction reads it before each message: read and dropped; no file says what it holds. */
object OrderDetailsKt {
    @JvmField val optionLabelsByKey: Map<String, String> = emptyMap()
}

/** ContractSubmitAction's name for SalesFilterKt's amount format. */
object MoneyFormat {
    fun formatCurrency(amount: Double): String = amount.formatCurrency()
}

/** A photo's url as DepositContent's tiles hand it to Coil (the server's url resolved, as rememberPhotoPainter). */
@androidx.compose.runtime.Composable
fun rememberPhotoModel(url: String): Any = app.measure.resolveMediaUrl(url)

// AfterSaleTicketsCard's status tone and its badge in the compiled form (label, tone, modifier, composer, changed) it calls.
typealias StatusTone = FeedbackAction

@Suppress("UNUSED_PARAMETER")
fun StatusBadge(label: String, tone: StatusTone, modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.customer.form.drawContent(composer) { StatusBadge(label, tone) }

/** The composer's skip check under its Java getter's name, as the order page's labels (OrderFormFields) call it. */
fun androidx.compose.runtime.Composer.getSkipping(): Boolean = skipping

/** The customer search's icon (OrderFormFields case 13, beside 选择客户 and 搜索姓名/电话). */
fun app.ui.callanalysis.DetailScreen.icon(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Filled.Search

/** The status tag in the form the order list card (OrderCardContent2) calls it, its colour a tone: [StatusTag]. */
@androidx.compose.runtime.Composable
internal fun StatusTag(text: String, color: FeedbackAction) = StatusTag(text, tone = color)
