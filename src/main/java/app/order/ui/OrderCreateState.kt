/*
 * Immutable state for the create-order screen; the draft view model uses the same type through the
 * alias below.
 */
package app.order.ui

import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.PrefillConfigDto

/**
 * Defaults describe an idle, empty form: nothing loading, no error or customer, and
 * screenCategoryFound true.
 */
data class OrderCreateState(
    val loading: Boolean = false,
    val success: Boolean = false,
    val error: String? = null,
    val selectedCustomer: CustomerEntity? = null,
    val savedDraftId: String? = null,
    val draftSaved: Boolean = false,
    val prefill: PrefillConfigDto? = null,
    val prefillLoading: Boolean = false,
    val screenModels: List<Any> = emptyList(),
    val screenCategoryFound: Boolean = true
)

/** The order draft view model's name for the create-page state. */
typealias OrderFormState = OrderCreateState
