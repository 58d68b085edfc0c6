// ComposeBlockLambda's kind 18 (the AI hub's tab label: the tab's name, stronger while it is the picked one), moved here
// unchanged so that it builds while the merge's other kinds wait (the kind calls it); the hub's tabs
// (app.ui.sales.WorkbenchContent) draw it.
package app.surveyor.ui

import aisales.AiSalesUiState
import aisales.AiTab
import aisales.TabSelected
import aisales.WeakText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Suppress("UNCHECKED_CAST")
@Composable
internal fun aiTabLabel(capture0: Any?, capture1: Any?) {
			val tab = capture0 as AiTab
			val state = capture1 as State<AiSalesUiState>
			Text(
				tab.label,
				color = if (state.value.selectedTab == tab) TabSelected else WeakText,
				fontSize = 14.sp,
				fontWeight = if (state.value.selectedTab == tab) FontWeight.SemiBold else FontWeight.Normal
			)
}
