/*
 * Groups the sections of one customer analysis result: KPI counts, funnel, stage, tag, sales,
 * intent, call, follow-up, source and period data.
 */
package com.brisatra.app.data.remote.api

/**
 * Each parameter has a default, so absent object sections are null while list sections are empty
 * and need no null check.
 */
data class CustomerAnalysisDto(
    val kpi: CustomerAnalysisKpi? = null,
    val funnel: FunnelDto? = null,
    val stageFlow: List<StageFlowItem> = emptyList(),
    val topPaths: List<TopPathItem> = emptyList(),
    val stageDetail: List<StageDetailItem> = emptyList(),
    val tagAnalysis: List<TagAnalysisGroup> = emptyList(),
    val salesAnalysis: List<SalesAnalysisItem> = emptyList(),
    val stages: List<StageConfigItem> = emptyList(),
    val dealStage: String? = null,
    val intentLevels: List<IntentLevelItem> = emptyList(),
    val callStatus: CallStatusDto? = null,
    val followUpEfficiency: FollowUpEfficiencyDto? = null,
    val sourceDistribution: List<SourceItem> = emptyList(),
    val sourceConversion: List<SourceConversionItem> = emptyList(),
    val period: PeriodRangeDto? = null
)
