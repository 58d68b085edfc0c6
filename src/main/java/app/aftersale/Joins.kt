// Joins: the names the after-sale list's body (app/dashboard2/AfterSaleListBody.kt) reads in this package.
package app.aftersale

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.aftersale.ui2.AfterSaleButtonLambdas

/** The list's model: the tickets by status (RuleHandler, the class the graph builds for route after-sale). */
typealias AfterSaleViewModel = app.aftersale.ui2.RuleHandler

/** The error view's retry: [kind] 0 reloads the list. */
class RetryAction(private val viewModel: AfterSaleViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.load()
}

/** The retry button's content: 重新加载, AfterSaleButtonLambdas 1. */
object AfterSaleComposables {
    val retryContent: @Composable RowScope.() -> Unit = { AfterSaleButtonLambdas.reloadButton(this, currentComposer, 0) }
}
