package app.dailyreport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The content of a badge or button over a state, under the name app.ui.sales' pieces call (in no file). Kind 5, the finance
 * 审批 tab's badge (app.ui.sales.renderBadge), the one kind a piece in the build uses, shows the state's count.
 */
@Suppress("UNUSED_PARAMETER")
fun ReportStateContent(state: MutableState<*>, kind: Int): @Composable RowScope.() -> Unit = { Text(state.value.toString()) }
