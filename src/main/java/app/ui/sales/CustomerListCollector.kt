/*
 * Handles flow emissions for CustomerViewModel in one of two modes picked by kind. Mode 0 takes a
 * customer list, filters it by the current keyword, sorts it by the selected sort order and
 * publishes it to viewModel.customers. Any other mode takes a keyword String and only calls
 * refreshFilters.
 */
package app.ui.sales

import com.brisatra.app.data.local.entity.CustomerEntity
import app.camera.EmptyResult
import app.camera.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

class CustomerListCollector(
    val viewModel: CustomerViewModel,
    val kind: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                var list = value as List<CustomerEntity>
                val keyword = viewModel.keyword.value as String
                // A blank keyword keeps every customer. Otherwise names match without regard to
                // case, phones match with case, and a null phone never matches.
                if (keyword.isNotBlank()) {
                    list = list.filter { customer ->
                        customer.name.contains(keyword, ignoreCase = true) ||
                            customer.phone?.contains(keyword) == true
                    }
                }
                // Comparator chosen by the position of the selected sort order
                val sorted = when ((viewModel.sortOrder.value as CustomerSortOrder).ordinal) {
                    0 -> list.sortedWith(CustomerSortComparator(4))
                    1 -> list.sortedWith(CustomerSortComparator(3))
                    2 -> list.sortedWith(ChainedCustomerComparator(CustomerSortComparator(0), 2))
                    3 -> list.sortedWith(ChainedCustomerComparator(CustomerSortComparator(1), 0))
                    // The last three sort orders share one comparator chain.
                    4, 5, 6 -> list.sortedWith(ChainedCustomerComparator(CustomerSortComparator(2), 1))
                    else -> throw NoWhenBranchMatchedException()
                }
                // While loaded is false, an empty result is not published and customers keeps its
                // earlier value.
                if (viewModel.loaded || sorted.isNotEmpty()) {
                    // EmptyResult is used only when the filtered list is empty and totalCount is
                    // 0. If customers exist but none match, the result is SuccessResult with an
                    // empty list.
                    viewModel.customers.value = if (sorted.isEmpty() && (viewModel.totalCount.value as Number).toInt() == 0) {
                        EmptyResult
                    } else {
                        SuccessResult(sorted)
                    }
                }
            }

            else -> {
                // The cast throws if the emission is not a String. The value is not used in any
                // other way.
                value as String
                viewModel.refreshFilters()
            }
        }
    }
}
