package app.order.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.PrefillConfigDto
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto
import kotlinx.coroutines.launch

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

/** The configuration's labels, in the order of the form's fields (prefillValues). */
private val configLabels = listOf("系列", "玻璃", "外色", "内色", "五金品牌", "五金颜色", "排水方式", "配置备注")

private fun productDetails(config: List<String>, screenLines: List<String>): String =
    (config.mapIndexedNotNull { i, v -> v.takeIf { it.isNotBlank() }?.let { "${configLabels[i]}：$it" } } +
        screenLines.map { "纱窗：$it" }).joinToString("；")

/** The draft button: the form's amount, payment way, configuration and note go to the local draft. */
fun OrderDraftViewModel.saveDraft(
    context: Context, amountText: String, installmentType: String, screenLines: List<String>,
    series: String, glass: String, exterior: String, interior: String, hardwareBrand: String, hardwareColor: String,
    drainage: String, configRemark: String, note: String,
) = saveDraft(
    formState.value.selectedCustomer, amountText.toDoubleOrNull() ?: 0.0, installmentType,
    productDetails(listOf(series, glass, exterior, interior, hardwareBrand, hardwareColor, drainage, configRemark), screenLines), note,
)

/**
 * The submit button: with a customer chosen, the photos are uploaded (files/upload-any) and the order goes out
 * through SubmitOrderJob; a deposit order needs its receipt photos.
 */
fun OrderDraftViewModel.submitOrder(
    contractStatus: String, amountText: String, depositText: String, installmentType: String,
    contractPhotos: List<Uri>, configPhotos: List<Uri>, screenLines: List<String>,
    series: String, glass: String, exterior: String, interior: String, hardwareBrand: String, hardwareColor: String,
    drainage: String, configRemark: String, note: String,
) {
    val customer = formState.value.selectedCustomer
        ?: run { formState.value = formState.value.copy(error = "请选择客户"); return }
    if (contractStatus == "deposit_only" && contractPhotos.isEmpty()) {
        formState.value = formState.value.copy(error = "请上传定金收据照片"); return
    }
    viewModelScope.launch {
        formState.value = formState.value.copy(loading = true, error = null)
        val uploader = photoUploader
        // As the page's upload files them (FileUploadViewModel): receipts of a deposit order, else order contracts.
        val bizType = if (contractStatus == "deposit_only") "payment_receipt" else "order_contract"
        val contractUrls = contractPhotos.map { uploader?.uploadFile(it, bizType, customer.id) }
        val configUrls = configPhotos.map { uploader?.uploadFile(it, bizType, customer.id) }
        if (null in contractUrls || null in configUrls) {
            formState.value = formState.value.copy(loading = false, error = "照片上传失败，请重试"); return@launch
        }
        val deposit = contractStatus == "deposit_only"
        SubmitOrderJob(
            this@submitOrder, customer, amountText.toDoubleOrNull() ?: 0.0, installmentType,
            productDetails(listOf(series, glass, exterior, interior, hardwareBrand, hardwareColor, drainage, configRemark), screenLines),
            note, contractStatus, depositText.toDoubleOrNull() ?: 0.0,
            if (deposit) contractUrls.filterNotNull() else emptyList(),
            if (deposit) emptyList() else contractUrls.filterNotNull(),
            if (deposit) emptyList() else configUrls.filterNotNull(),
        ).run()
    }
}
