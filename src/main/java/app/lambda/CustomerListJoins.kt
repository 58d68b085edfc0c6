package app.lambda

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Analytics

/** The stage loader's name for a Compose state it writes. */
typealias ValueHolder<T> = androidx.compose.runtime.MutableState<T>

/** The customer list's floating buttons read their icons here. */
object NavArgumentFactory {
    /** 客户分析 */
    fun analysisIcon(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Analytics
}

/**
 * A customer row's long press as CustomerLazyListBuilder builds it: SwitchAction (out, README) by other names for its
 * arguments ([viewModelClear] the first, [action] the kind, [customer] the second); the list's kind 2 runs its body, moved to
 * app/ui/sales/CustomerRowLongPress.kt.
 */
@Suppress("UNUSED_PARAMETER")
fun SwitchAction(
    viewModelClear: app.ui.sales.CustomerListViewModel,
    action: Int,
    customer: com.brisatra.app.data.local.entity.CustomerEntity,
): () -> Unit = { app.ui.sales.selectCustomerRow(viewModelClear, customer) }
