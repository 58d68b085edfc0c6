package com.brisatra.app.data.remote.api

/** 筛选器选项 */
data class AiFiltersDto(val departments: List<String>, val sales: List<AiSalesOption>)
