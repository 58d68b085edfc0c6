package app.ui.callanalysis

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController

/** The AI call-analysis hub (route "ai-analysis"); its ViewModel comes from the owner in scope. */
@Composable
fun ManagementScreen.show(nav: NavHostController) = callAnalysisDetailScreen(nav, null, currentComposer, 0)
