// The AI hub's tab indicator (kind 1) as its frame (app.ai.analysis.analysisHubFrame) builds it; no file holds its
// body: material3's TabRowDefaults indicator under the picked tab, in the hub's accent.
package app.ui.tabs

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.AnalysisTab
import app.ai.analysis.WidgetsKt
import app.ai.analysis.invokeWith

/** The indicator of the tab row over [tabs]: under the state's picked tab (the first where it is not shown). */
class TabIndicator(val tabs: List<AnalysisTab>, val state: MutableState<AiAnalysisUiState>, @Suppress("unused") val kind: Int) :
    Function3<List<TabPosition>, Composer, Int, Unit> {
    override fun invoke(positions: List<TabPosition>, composer: Composer, changed: Int) = invokeWith(composer, 0) {
        val index = tabs.indexOf(state.value.selectedTab).coerceAtLeast(0)
        TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(positions[index]), color = WidgetsKt.accentColor)
    }
}
