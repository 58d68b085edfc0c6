package app.customer.form

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.CustomerDto

/**
 * Holds the selected customer and the loading flag as Compose state, so composables that read them
 * recompose when they change.
 */
class CustomerViewModel(
    private val customerApi: CustomerApi
) : ViewModel() {
    // 客户数据缓存
    private val customerCache = mutableMapOf<Int, CustomerDto>()

    // 当前查看的客户详情
    var selectedCustomer by mutableStateOf<CustomerDto?>(null)
    var isLoading by mutableStateOf(false)
}
