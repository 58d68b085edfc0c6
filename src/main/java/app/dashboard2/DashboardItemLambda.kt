/*
 * Builds the composable body of a dashboard lazy-list item. Branch 0 renders NavRouteScope with a
 * NavRouteHandler, and any other branch renders NavActionScope with a NavRouteAction, both around
 * the same controller.
 */
package app.dashboard2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.nav.NavRouteHandler
import app.nav.NavigationController
import app.ui.sales.NavRouteAction

fun dashboardItemLambda(
    viewModel: DashboardViewModel,
    callback: NavigationController,
    branch: Int
): @Composable LazyItemScope.() -> Unit = {
    when (branch) {
        0 -> NavRouteScope(viewModel, NavRouteHandler(callback, 3))
        else -> NavActionScope(viewModel, NavRouteAction(callback, 12))
    }
}
