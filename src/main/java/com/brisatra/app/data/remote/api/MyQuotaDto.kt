package com.brisatra.app.data.remote.api

/** 客户配额：今日领取数、剩余领取数、私海总量、私海容量、私海剩余容量、今日领取上限。 */
data class MyQuotaDto(
    val todayClaimed: Int = 0,
    val todayRemaining: Int = 0,
    val privateCount: Int = 0,
    val privateLimit: Int = 50,
    val privateRemaining: Int = 0,
    val dailyClaimLimit: Int = 5,
)
