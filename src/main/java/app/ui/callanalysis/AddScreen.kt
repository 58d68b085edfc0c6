package app.ui.callanalysis

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.customer2.CustomerCreateCallbacks
import app.nav.NavigationController

/** 新建客户（route customer/create）: the first commit's CustomerCreateScreen on the graph's CustomerCreateCallbacks. */
object AddScreen {
    @Composable
    fun show(navController: NavigationController, viewModel: CustomerCreateCallbacks = hiltViewModel()) =
        CustomerCreateScreen(navController, viewModel)
}
