package app.ui.sales

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.FinanceValue
import app.camera.NoneResult
import app.camera.SuccessResult
import app.components.ErrorState
import app.components.FCard
import app.components.StatRow
import app.components.formatAmount
import app.finance.AuditPalette
import app.finance.CardContentLambda
import app.finance.FinanceSingletons
import app.finance.FinanceViewModel
import com.brisatra.app.data.remote.api.FinanceOverviewDto

// FinanceRenderers' kind 9 (the receivables ledger, finance_receivables), moved out of the R8 merge.
@Composable
internal fun renderReceivables(scope: ColumnScope, source: Any?, payload: Any?) {
    // source must be a State<FinanceValue>. Reading .value here ties this body's recomposition
    // to that state, so the screen redraws whenever the loaded result changes.
    when (val loaded = (source as State<FinanceValue>).value) {
        is EmptyResult -> {
            // EmptyResult is drawn as loading with a spinner, while NoneResult below gets the
            // empty card; the two must stay distinct.
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 60.dp),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator(color = Color(AuditPalette.colorPrimary.toULong())) }
        }
        is ErrorResult -> {
            // Only the error branch reads payload, and it must then be the FinanceViewModel
            // handed to the retry callback.
            val vm = payload as FinanceViewModel
            ErrorState(loaded.message, null, A0.p0_2(5, vm))
        }
        is NoneResult -> {
            FCard(null, FinanceSingletons.emptyContent)
        }
        is SuccessResult<*> -> {
            val receivables = (loaded.data as FinanceOverviewDto).receivables
            if (receivables.isEmpty()) {
                FCard(null, FinanceSingletons.noReceivablesContent)
            } else {
                // The pending total is the sum of every receivable balance, e.g. balances
                // 1200.5 and 800 give 2000.5. An empty list never gets here, so the stat row
                // never shows a zero total for an empty ledger.
                var totalPending = 0.0
                for (record in receivables) {
                    totalPending += record.balance
                }
                val totalPendingText = formatAmount(totalPending)
                // A null funds block counts as 0.0 collected rather than hiding the stat.
                val collectedAmount = (loaded.data as FinanceOverviewDto).funds?.totalCollected ?: 0.0
                StatRow(
                    listOf(
                        Triple(totalPendingText, "待收合计(元)", null),
                        Triple(formatAmount(collectedAmount), "累计实收", null),
                        Triple(receivables.size.toString(), "待收户数", null)
                    ),
                    null
                )
                FCard(null, CardContentLambda(3, receivables))
                val hintColor = Color(AuditPalette.colorTextMuted.toULong())
                Text(
                    text = "收款登记统一走「销售端提交凭证 → 财务收款审核」链路，保证账实一致、全程留痕；本页为只读台账。",
                    modifier = Modifier.padding(horizontal = 2.dp),
                    color = hintColor,
                    fontSize = 11.sp
                )
            }
        }
        else -> {}
    }
}
