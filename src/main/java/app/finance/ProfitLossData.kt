package app.finance

import com.brisatra.app.data.remote.api.CostTopAmountDto

/** 盈亏看板 figures: approved income (refunds negative), costs by top category, and whether costs may be shown. */
data class ProfitLossData(
    val totalIncome: Double,
    val expenseByTop: List<CostTopAmountDto>,
    val totalExpense: Double,
    val costsEnabled: Boolean
)
