/*
 * Loads a customer into uiState, then fills tags, tag groups, follow-ups, after-sales, audit logs
 * and payments. Each secondary load has its own try, so its failure leaves only that flow
 * unchanged. The outer catch replaces uiState with an error only for failures in the detail
 * request or the inline steps after it. Order, measure and drawing loads are started last, on
 * viewModelScope.
 */
package app.customer.form

import androidx.lifecycle.viewModelScope
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import app.ui.callanalysis.UiHelpers
import com.brisatra.app.data.remote.api.CustomerDto
import kotlinx.coroutines.launch

internal suspend fun CustomerFollowUpViewModel.loadDetail(customerId: Int) {
    // Clears any earlier result before the request, so an old customer is not shown while this one
    // loads.
    mutableUiState.value = NoneResult
    try {
        val result = customerApi.getDetail(customerId)
        if (result.isSuccessful) {
            val body = result.body()
            val dto: CustomerDto? = body?.data
            // A successful response with no data still becomes an error, but the secondary loads
            // below continue.
            if (dto != null) mutableUiState.value = SuccessResult(dto)
            else mutableUiState.value = ErrorResult("客户不存在或已被删除")
        } else {
            val msg = UiHelpers.extractErrorMessage(result.errorBody())
            // A blank extracted message falls back to the status code, for example 404 gives
            // "加载失败(404)".
            mutableUiState.value = ErrorResult(msg.ifBlank { "加载失败(${result.code()})" })
        }
        // Load dictionaries (non-fatal if any fails)
        try {
            val tagsRes = customerApi.getTags()
            if (tagsRes.isSuccessful) mutableMeasures.value = tagsRes.body()?.data ?: emptyList()
        } catch (_: Exception) {}
        try {
            val groupsRes = customerApi.getTagGroups()
            if (groupsRes.isSuccessful) mutableBuildings.value = groupsRes.body()?.data ?: emptyList()
        } catch (_: Exception) {}
        // Load follow-ups (non-fatal if fails)
        try {
            val fuRes = customerApi.getFollowUps(customerId)
            try {
                val code = fuRes.code()
                val data = fuRes.body()?.data
                android.util.Log.d("DBG_CUSTOMER", "loadDetail getFollowUps code=$code, data=${data?.size}")
                if (fuRes.isSuccessful) mutableFollowUps.value = data ?: emptyList()
            } catch (e: Exception) {
                android.util.Log.e("DBG_CUSTOMER", "loadDetail getFollowUps error", e)
            }
        } catch (e: Exception) {
            android.util.Log.e("DBG_CUSTOMER", "loadDetail getFollowUps error", e)
        }
        // Load after-sales (non-fatal if fails)
        try {
            repository.getAssignLogsByCustomer(customerId).onSuccess { mutableAfterSales.value = it }
        } catch (_: Exception) {}
        // Load audit logs (non-fatal if fails)
        try {
            customerApi.getAuditLogsByCustomer(customerId).takeIf { it.isSuccessful }?.let {
                mutableFiles.value = it.body()?.data ?: emptyList()
            }
        } catch (_: Exception) {}
        // Load payment records (non-fatal if fails)
        try {
            repository.getSalesList().onSuccess { mutablePayments.value = it }
        } catch (_: Exception) {}
        // Auto-load data based on customer info
        val customer = (mutableUiState.value as? SuccessResult<*>)?.data as CustomerDto?
        if (customer?.latest_order_id != null) {
            // Runs inline before the launched loads, so an exception here reaches the outer catch.
            assignFollowUp(customerId, mutableSelectedOrder.value)
        }
        // Launched coroutines run on their own, and their exceptions never reach this function's
        // catch.
        viewModelScope.launch {
            loadCustomerOrders(customerId)
        }
        // The selected order, when set, takes precedence over latest_order_id.
        customer?.latest_order_id?.let { loadOrders(mutableSelectedOrder.value ?: it) }
        viewModelScope.launch { loadLatestMeasure(customerId) }
        viewModelScope.launch { loadDrawings(customerId) }
    } catch (e: Exception) {
        android.util.Log.e("BRISATRA", "Load detail error", e)
        mutableUiState.value = ErrorResult(e.message ?: "网络错误，请检查网络连接")
    }
}
