package app.ui.sales

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.dailyreport.ReportStateContent
import app.finance.FinanceTab

// FinanceRenderers' kind 7 (the badge of the finance home's 审批 tab, finance_home), moved out of the R8 merge.
@Composable
@Suppress("UNCHECKED_CAST")
internal fun renderBadge(scope: BoxScope, source: Any?, payload: Any?) {
        // The badge shows only on the audit tab and only for a positive count; zero or negative
        // hides it.
        if ((source as FinanceTab).route == "audit") {
            val count = payload as MutableState<Int>
            if (count.value > 0) {
                Badge(content = ReportStateContent(count, 5))
            }
        }
}
