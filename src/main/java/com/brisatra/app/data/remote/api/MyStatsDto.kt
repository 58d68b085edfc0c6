package com.brisatra.app.data.remote.api

/** 我的页统计：KPI / 排行 / 升级差距 */
data class MyStatsDto(
    val kpi: KpiDto,
    val ranking: RankingDto? = null,
    val nextRankGap: NextRankGapDto? = null,
    val isTeamStats: Boolean = false,
)
