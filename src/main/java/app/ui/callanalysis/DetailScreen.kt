package app.ui.callanalysis

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import calls.CallListScreen

/** Holder of the merged screen functions that the code calls as DetailScreen.x; each area adds its members as extensions. */
object DetailScreen

/** The call records page (route "calls"). */
@Composable
fun DetailScreen.show(nav: NavHostController) = CallListScreen(nav)
