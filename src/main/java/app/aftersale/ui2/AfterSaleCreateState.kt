/*
 * Immutable snapshot of the after-sale create form's request status, candidate orders and customer
 * search results, replaced through copy().
 */
package app.aftersale.ui2

import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.OrderDto

data class AfterSaleCreateState(val loading: Boolean = false, val success: Boolean = false, val error: String? = null,
    val orders: List<OrderDto> = emptyList(), val ordersLoading: Boolean = false,
    val customerResults: List<CustomerDto> = emptyList(), val customerSearching: Boolean = false)
