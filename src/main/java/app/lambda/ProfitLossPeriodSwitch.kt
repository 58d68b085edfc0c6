package app.lambda

import app.finance.DatePeriod
import app.finance.FinanceAuditViewModel
import app.finance.LoadCostSummaryCoroutine
import app.finance.l

// SwitchLambda's kind 11 (finance_pl's period pill), moved out of the R8 merge, which stays out for its other kinds.
internal fun selectProfitLossPeriod(captured: Any?, p1: Any?) {
                val period = p1 as DatePeriod
                val vm = captured as FinanceAuditViewModel
                vm.period.l(period)
                A6.D_2.s(androidx.lifecycle.P_2.l(vm), null, 0, LoadCostSummaryCoroutine(vm, null), 3)
                Unit
}
