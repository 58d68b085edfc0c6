package app.ui.callanalysis

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController

/** The AI call-analysis page (route "ai-analysis"): the first commit's hub, callAnalysisDetailScreen. */
@Composable
fun ManagementScreen.show(nav: NavHostController) = callAnalysisDetailScreen(nav, null, currentComposer, 0)
