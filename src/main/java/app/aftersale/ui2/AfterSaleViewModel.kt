/*
 * Holds the after-sale ticket form state and checks and packages a submission. Helper classes in
 * this package use its internal flows directly: CustomerSearchLoader fills in customer search
 * results, and UploadPhotosTask adds to photos and sets the submitting flag. submitAfterSale
 * checks the inputs in order and writes the first failure into the form state as an error. If
 * everything passes, it builds a request map and passes it, with this view model, to
 * SubmitAfterSaleJob inside viewModelScope.
 */
package app.aftersale.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.aftersale.ui.UploadHelper
import com.brisatra.app.data.remote.api.AfterSaleApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.OrderApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AfterSaleViewModel(
    val api: AfterSaleApi,
    val orderApi: OrderApi,
    val customerApi: CustomerApi,
    val uploadHelper: UploadHelper
) : ViewModel() {

    var job: Job? = null

    internal val _formState = MutableStateFlow(AfterSaleCreateState())
    /**
     * This is the same MutableStateFlow as _formState, so a write through either name changes the
     * state both of them show.
     */
    val formState: MutableStateFlow<AfterSaleCreateState> = _formState

    // The name the submit job calls the ticket API by.
    val afterSaleApi: AfterSaleApi get() = api

    /**
     * Storage paths returned by uploads, in upload order; UploadPhotosTask keeps at most nine.
     */
    val photos = MutableStateFlow<List<String>>(emptyList())

    internal val _submitting = MutableStateFlow(false)
    /**
     * Read-only view; UploadPhotosTask sets the flag while an upload batch is running.
     */
    val submitting: StateFlow<Boolean> = _submitting

    // ─── 提交售后工单：关联成交订单，或不关联订单时指定客户
    fun submitAfterSale(
        orderId: Int?,
        type: String,
        description: String,
        noOrder: Boolean = false,
        customerId: Int? = null,
        customerInfo: Map<String, String?>? = null
    ) {
        // Each failed check replaces only the error field through copy and returns before anything
        // is launched, so only the first failing rule is reported.
        if (type.isBlank() || description.isBlank()) {
            _formState.value = _formState.value.copy(error = "类型和问题描述必填")
            return
        }
        val data = mutableMapOf<String, Any>("type" to type, "description" to description)
        if (noOrder) {
            data["no_order"] = true
            // A positive customerId wins, and customerInfo is then ignored; zero or a negative id
            // falls through to the manual customer info.
            if (customerId != null && customerId > 0) {
                data["customer_id"] = customerId
            } else {
                if (customerInfo == null) {
                    _formState.value = _formState.value.copy(error = "请选择客户，或手动录入客户信息")
                    return
                }
                // These trimmed values only decide validation; the map that is sent is rebuilt
                // below, e.g. {name " A ", phone "1", note " "} is sent as {name "A", phone "1"}.
                val name = (customerInfo["name"] ?: "").trim()
                val phone = (customerInfo["phone"] ?: "").trim()
                if (name.isEmpty()) {
                    _formState.value = _formState.value.copy(error = "请填写客户姓名")
                    return
                }
                if (phone.isEmpty()) {
                    _formState.value = _formState.value.copy(error = "请填写客户电话，方便师傅联系")
                    return
                }
                // 去掉空白字段，其余值去除首尾空格
                data["customer_info"] = customerInfo.filterValues { !it.isNullOrBlank() }.mapValues { it.value!!.trim() }
            }
        } else {
            // 关联订单必须为正整数
            if (orderId == null || orderId <= 0) {
                _formState.value = _formState.value.copy(error = "请选择关联的成交订单")
                return
            }
            data["order_id"] = orderId
        }
        // An empty list leaves the photos key out rather than sending an empty array.
        val photosSnapshot: List<String>? = photos.value.takeIf { it.isNotEmpty() }
        if (photosSnapshot != null) data["photos"] = photosSnapshot

        // Checks and map building run at once on the caller's thread; only the submission runs in
        // viewModelScope, which is cancelled when the view model is cleared.
        viewModelScope.launch {
            SubmitAfterSaleJob(this@AfterSaleViewModel, data)
        }
    }

}
