/*
 * Maps the seven daily report metric keys to display labels and reads the matching count from six
 * different report DTO types. Callers can walk labels for keys and titles, then pass each key to
 * whichever valueOf variant fits the DTO they hold. Every variant repeats the same key branches,
 * so the keys in labels and in all six when blocks must stay in step.
 */
package com.brisatra.app.data.remote.api

// 7 个指标键 -> 中文标签 / 从各 DTO 取值的映射
object DailyReportMetrics {
    /**
     * Ordered key-to-label pairs; since it is a List, iterating it yields the metrics in exactly
     * this order.
     */
    val labels = listOf(
        "new_leads" to "今日新客资",
        "revisit_count" to "今日回访客户",
        "high_intent_count" to "高意向客户数",
        "store_reception" to "今日进店接待",
        "onsite_measure" to "今日上门量尺",
        "deal_in_3d" to "3天内可成交",
        "deal_in_7d" to "7天内可成交"
    )
    /**
     * The first six keys have their own branches; any other string, including deal_in_7d, an
     * unknown or a misspelled key, falls to else and returns deal_in_7d. A new metric therefore
     * needs a branch in every variant.
     */
    fun valueOf(key: String, r: DailyReportDto): Int = when (key) {
        "new_leads" -> r.new_leads; "revisit_count" -> r.revisit_count
        "high_intent_count" -> r.high_intent_count; "store_reception" -> r.store_reception
        "onsite_measure" -> r.onsite_measure; "deal_in_3d" -> r.deal_in_3d
        else -> r.deal_in_7d
    }
    fun valueOfDetail(key: String, r: DailyReportDetailDto): Int = when (key) {
        "new_leads" -> r.new_leads; "revisit_count" -> r.revisit_count
        "high_intent_count" -> r.high_intent_count; "store_reception" -> r.store_reception
        "onsite_measure" -> r.onsite_measure; "deal_in_3d" -> r.deal_in_3d
        else -> r.deal_in_7d
    }
    fun valueOfUserReport(key: String, r: UserReportItemDto): Int = when (key) {
        "new_leads" -> r.new_leads; "revisit_count" -> r.revisit_count
        "high_intent_count" -> r.high_intent_count; "store_reception" -> r.store_reception
        "onsite_measure" -> r.onsite_measure; "deal_in_3d" -> r.deal_in_3d
        else -> r.deal_in_7d
    }
    fun valueOfMyHistory(key: String, r: MyHistoryItemDto): Int = when (key) {
        "new_leads" -> r.new_leads; "revisit_count" -> r.revisit_count
        "high_intent_count" -> r.high_intent_count; "store_reception" -> r.store_reception
        "onsite_measure" -> r.onsite_measure; "deal_in_3d" -> r.deal_in_3d
        else -> r.deal_in_7d
    }
    fun valueOfRangeRow(key: String, r: TeamRangeRowDto): Int = when (key) {
        "new_leads" -> r.new_leads; "revisit_count" -> r.revisit_count
        "high_intent_count" -> r.high_intent_count; "store_reception" -> r.store_reception
        "onsite_measure" -> r.onsite_measure; "deal_in_3d" -> r.deal_in_3d
        else -> r.deal_in_7d
    }
    /**
     * Same lookup applied to team totals; a key absent from labels still returns the deal_in_7d
     * total instead of failing.
     */
    fun valueOfTotals(key: String, t: TeamRangeTotalsDto): Int = when (key) {
        "new_leads" -> t.new_leads; "revisit_count" -> t.revisit_count
        "high_intent_count" -> t.high_intent_count; "store_reception" -> t.store_reception
        "onsite_measure" -> t.onsite_measure; "deal_in_3d" -> t.deal_in_3d
        else -> t.deal_in_7d
    }
    fun valueOfSummary(key: String, s: TeamSummaryDto): Int = when (key) {
        "new_leads" -> s.new_leads; "revisit_count" -> s.revisit_count
        "high_intent_count" -> s.high_intent_count; "store_reception" -> s.store_reception
        "onsite_measure" -> s.onsite_measure; "deal_in_3d" -> s.deal_in_3d
        else -> s.deal_in_7d
    }
}
