// The customer-create screen's top bar (common.CustomerCreateTopBar, which the first commit calls and no file holds), with
// the first commit's title and back icon (app.customer2.FormLabelComposable 0 and 3).
package common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.customer2.FormLabelComposable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerCreateTopBar(navController: NavHostController) {
    TopAppBar(
        title = { FormLabelComposable.createCustomerTitle() },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) { FormLabelComposable.backLabel() }
        }
    )
}
