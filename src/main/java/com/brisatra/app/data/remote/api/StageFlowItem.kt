package com.brisatra.app.data.remote.api

/** 各阶段进出漏斗 */
data class StageFlowItem(
    val name: String = "",
    val color: String? = null,
    val inflow: Int = 0,
    val outflow: Int = 0,
    val net: Int = 0
)
