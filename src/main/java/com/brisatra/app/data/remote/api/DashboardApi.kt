/*
 * Declares suspending Retrofit calls for four dashboard endpoints, each returning a Response that
 * wraps ApiResponse of its own DTO. Every query parameter is nullable with a default of null, and
 * Retrofit leaves null query parameters out of the URL, so callers pass only the filters they
 * need.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

// 仪表盘 Retrofit API
interface DashboardApi {
    @GET("dashboard/sales-stats")
    suspend fun getSalesStats(
        @Query("period") period: String? = null,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
        @Query("sales_id") salesId: Int? = null
    ): Response<ApiResponse<SalesStatsDto>>

    @GET("dashboard/customer-analysis")
    suspend fun getCustomerAnalysis(
        @Query("period") period: String? = null,
        @Query("stage") stage: String? = null,
        @Query("tag_id") tagId: Int? = null,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
        @Query("member_id") memberId: Int? = null
    ): Response<ApiResponse<CustomerAnalysisDto>>

    @GET("dashboard/customer-trend")
    suspend fun getCustomerTrend(
        @Query("period") period: String? = null,
        @Query("member_id") memberId: Int? = null
    ): Response<ApiResponse<CustomerTrendDto>>

    /**
     * Takes no query parameters, so unlike the other three calls it cannot be narrowed by period,
     * date range or member.
     */
    @GET("dashboard/surveyor-stats")
    suspend fun getSurveyorStats(): Response<ApiResponse<SurveyorStatsDto>>
}
