package com.brisatra.app.data.remote.api

/** 潜在需求变化 */
data class GroupDemandTrend(val trend: String?, val detail: String?)
