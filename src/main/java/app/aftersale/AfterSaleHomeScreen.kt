package app.aftersale

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.aftersale.ui2.HelpScreen

/** The after-sale home: the ticket list of route after-sale. */
@Composable
fun AfterSaleHomeScreen(navController: NavController) {
    HelpScreen(navController)
}
