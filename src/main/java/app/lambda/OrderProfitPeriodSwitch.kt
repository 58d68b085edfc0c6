package app.lambda

import app.finance.DatePeriod
import app.finance.FinanceCostViewModel2
import app.finance.period
import app.finance.reload
import app.measure.l

// SwitchLambda's kind 10 (finance_order_profit's period pill), moved out of the R8 merge, which stays out for its other kinds.
internal fun selectOrderProfitPeriod(captured: Any?, p1: Any?) {
                val period = p1 as DatePeriod
                val vm = captured as FinanceCostViewModel2
                vm.period.l(period)
                vm.reload()
                Unit
}
