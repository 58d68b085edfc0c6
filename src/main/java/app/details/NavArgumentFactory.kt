package app.details

import A0.q_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.finance.FinancePaymentAuditViewModel
import app.finance.PaymentAuditScreen

/** The route finance_payment/{id}'s entry to [PaymentAuditScreen] (the payment's id), called with an explicit composer. */
object NavArgumentFactory {
    @Suppress("UNCHECKED_CAST")
    fun productDetail(nav: NavHostController, id: Int, viewModel: FinancePaymentAuditViewModel?, composer: q_2, changed: Int) {
        val content: @Composable () -> Unit = {
            if (viewModel == null) PaymentAuditScreen(nav, id) else PaymentAuditScreen(nav, id, viewModel)
        }
        (content as Function2<q_2, Int, Unit>).invoke(composer, 1)
    }
}
