package app.ui.callanalysis

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** The AI call-analysis page (route "ai-analysis"); draws AiAnalysisPage until the hub callAnalysisDetailScreen compiles. */
@Composable
fun ManagementScreen.show(nav: NavHostController) = AiAnalysisPage(nav)
