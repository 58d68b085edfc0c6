/*
 * Holds a customer, its view model and a dismiss callback. When invoked inside composition, it
 * shows one of three DetailScreen dialogs, chosen by an integer variant.
 */
package app.customer.form

import androidx.compose.runtime.Composable
import app.ui.callanalysis.DetailScreen
import com.brisatra.app.data.remote.api.CustomerDto

/**
 * 按 variant 渲染对应的客户弹窗内容。
 */
internal class ComposableWrapper(
    private val variant: Int,
    private val persistedCustomer: CustomerDto,
    private val persistedOnDismiss: () -> Unit,
    private val persistedViewModel: CustomerFollowUpViewModel
) {
    @Composable
    public operator fun invoke() {
        // Only 0 and 1 are matched; every other value, negatives included, shows the payment
        // record dialog.
        when (variant) {
            0 -> DetailScreen.CustomerDetailDialog(persistedCustomer, persistedViewModel, persistedOnDismiss)
            1 -> DetailScreen.CustomerEditDialog(persistedCustomer, persistedViewModel, persistedOnDismiss)
            else -> DetailScreen.PaymentRecordDialog(persistedCustomer, persistedViewModel, persistedOnDismiss)
        }
    }
}
