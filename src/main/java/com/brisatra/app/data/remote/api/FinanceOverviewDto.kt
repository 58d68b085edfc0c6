package com.brisatra.app.data.remote.api

data class FinanceOverviewDto(
    val todo: FinanceTodoDto? = null,
    val funds: FinanceFundsDto? = null,
    val receivables: List<ReceivableDto> = emptyList(),
    val recentAudits: List<RecentAuditDto> = emptyList(),
    val byType: Map<String, PaymentTypeStatDto> = emptyMap()
)
