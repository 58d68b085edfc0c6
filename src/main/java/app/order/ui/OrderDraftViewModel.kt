/*
 * Drives the order draft form through one OrderFormState flow, which init, selectCustomer and
 * saveDraft each replace wholesale via copy. On creation, two coroutines load the product
 * categories and the screen-window models. Picking a customer refetches its measurement prefill,
 * and saving writes a draft entity whose id is kept for later saves.
 */
package app.order.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customer.CustomerRepository
import app.customer.OrderDraftRepository
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.local.entity.OrderDraftEntity
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.ProductApi
import com.brisatra.app.data.remote.api.ProductCategoryDto
import com.brisatra.app.data.repository.CustomerQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.UUID

class OrderDraftViewModel(
    private val api: OrderApi,
    val measureApi: MeasureApi,
    private val productApi: ProductApi,
    val customerRepo: CustomerRepository,
    val draftRepo: OrderDraftRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(OrderFormState())
    /**
     * This is exposed as mutable, so callers can write the form state directly and not only
     * through these methods.
     */
    val uiState: MutableStateFlow<OrderFormState> = _uiState

    /** The names the order jobs (SubmitOrderJob, PrefillConfigJob) use for the API and the state. */
    val orderApi: OrderApi get() = api
    /**
     * This is the same flow object as uiState, not a copy.
     */
    val formState get() = _uiState

    /** The graph's file upload (UploadHelper) that submitOrder sends the picked photos through; the page sets it. */
    var photoUploader: app.aftersale.ui.UploadHelper? = null

    private val _categories = MutableStateFlow<List<ProductCategoryDto>>(emptyList())
    val categories: StateFlow<List<ProductCategoryDto>> = _categories

    private val _customerKeyword = MutableStateFlow("")
    val customerKeyword: StateFlow<String> = _customerKeyword

    init {
        viewModelScope.launch {
            try {
                // An empty body leaves the list empty, and an exception keeps the previous value.
                _categories.value = productApi.getCategories().body()?.data ?: emptyList()
            } catch (e: Exception) { /* 静默 */ }
        }
        viewModelScope.launch {
            try {
                // Categories are fetched a second time, so this load runs independently of the
                // first coroutine.
                val catResult = productApi.getCategories()
                val surface = (catResult.body()?.data ?: emptyList()).find { it.name?.contains("纱窗") == true }
                if (surface != null) {
                    val modelResult = productApi.getModels(1, categoryId = surface.id)
                    // screenCategoryFound becomes true even when the model call fails, in which
                    // case screenModels is empty.
                    _uiState.value = _uiState.value.copy(
                        screenModels = if (modelResult.isSuccessful) modelResult.body()?.data ?: emptyList() else emptyList(),
                        screenCategoryFound = true,
                    )
                } else {
                    // When no category name contains 纱窗, the models are cleared and the category
                    // is marked absent.
                    _uiState.value = _uiState.value.copy(screenModels = emptyList(), screenCategoryFound = false)
                }
            } catch (e: Exception) { /* 静默 */ }
        }
    }

    fun selectCustomer(customer: CustomerEntity) {
        // The prefill is cleared at once, before the network call returns.
        _uiState.value = _uiState.value.copy(prefill = null, selectedCustomer = customer)
        val cid = customer.id
        viewModelScope.launch {
            try {
                val result = measureApi.prefillConfig(customerId = cid)
                // On an unsuccessful response or an exception, the prefill stays cleared.
                if (result.isSuccessful && _uiState.value.selectedCustomer?.id == cid) {
                    val ph = result.body()?.data
                    _uiState.value = _uiState.value.copy(
                        prefill = ph,
                    )
                }
            } catch (e: Exception) { /* 静默 */ }
        }
    }

    fun saveDraft(
        customerId: CustomerEntity?,
        totalAmount: Double,
        subject: String?,
        environment: String?,
        orderType: String?,
    ) {
        viewModelScope.launch {
            // Reusing savedDraftId keeps every later save on the first draft's id, so only the
            // first save draws a random UUID. The subject is stored as paymentType, environment as
            // productDetails and orderType as remark.
            val draft = OrderDraftEntity(
                id = _uiState.value.savedDraftId ?: UUID.randomUUID().toString(),
                customerId = customerId?.id,
                customerName = customerId?.name,
                customerPhone = customerId?.phone,
                totalAmount = totalAmount,
                paymentType = subject,
                productDetails = environment,
                remark = orderType,
            )
            // updatedAt is stamped with the current time on every save.
            draftRepo.draftDao.insert(draft.copy(updatedAt = System.currentTimeMillis()))
            // Recording draft.id here makes the next saveDraft call reuse it.
            _uiState.value = _uiState.value.copy(savedDraftId = draft.id, draftSaved = true)
        }
    }

    fun searchCustomers(keyword: String) {
        viewModelScope.launch {
            // The keyword goes into the query unchanged, even when blank.
            customerRepo.getList(CustomerQuery(keyword = keyword))
        }
    }

}
