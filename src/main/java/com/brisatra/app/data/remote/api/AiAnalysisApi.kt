package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * AI 通话分析 API 封装。
 */
interface AiAnalysisApi {
    /** 聚合总览。 */
    @GET("ai-analysis/overview")
    suspend fun overview(
        @Query("sales_id") salesId: Int? = null,
        @Query("start") start: String? = null,
        @Query("end") end: String? = null,
    ): Response<ApiResponse<AiOverviewDto>>

    /** 筛选项。 */
    @GET("ai-analysis/filters")
    suspend fun filters(): Response<ApiResponse<AiFiltersDto>>

    /** 通话列表。 */
    @GET("ai-analysis/calls")
    suspend fun listCalls(
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("start") start: String? = null,
        @Query("end") end: String? = null,
        @Query("sales_id") salesId: Int? = null,
        @Query("department") department: String? = null,
        @Query("analyzed") analyzed: String? = null,
    ): Response<ApiResponse<AiCallListResponse>>

    /** 通话分析详情。 */
    @GET("ai-analysis/call/{id}")
    suspend fun callDetail(@Path("id") id: Int): Response<ApiResponse<AiCallAnalysisDetail>>

    /** 重试单条分析。 */
    @POST("ai-analysis/{id}/retry")
    suspend fun retry(@Path("id") id: Int): Response<ApiResponse<Any>>

    /** 我的 AI 分析。 */
    @GET("ai-analysis/my")
    suspend fun myAnalyses(@Query("page") page: Int? = null, @Query("size") size: Int? = null): Response<ApiResponse<MyAnalysisListResponse>>

    /** 客户级 AI 分析列表。 */
    @GET("ai-analysis/customer-analyses")
    suspend fun listCustomerAnalyses(@Query("page") page: Int? = null, @Query("size") size: Int? = null): Response<ApiResponse<CustomerAnalysisListResponse>>

    /** 客户级 AI 分析详情。 */
    @GET("ai-analysis/customer-analysis/{id}")
    suspend fun customerAnalysisDetail(@Path("id") id: Int): Response<ApiResponse<CustomerAnalysisDetail>>

    /** 触发单客户 AI 分析。 */
    @POST("ai-analysis/analyze-customer")
    suspend fun analyzeCustomer(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<ApiResponse<Any>>

    /** 批量触发通话 AI 分析。 */
    @POST("ai-analysis/analyze")
    suspend fun analyze(@Body body: Map<String, @JvmSuppressWildcards List<Int>>): Response<ApiResponse<AiAnalyzeResult>>

    /** 分享通话分析。 */
    @POST("ai-analysis/call-analysis/{id}/share")
    suspend fun shareCallAnalysis(@Path("id") id: Int): Response<ApiResponse<ShareTokenDto>>

    /** 组级 AI 报告列表。 */
    @GET("ai-analysis/group-reports")
    suspend fun listGroupReports(@Query("page") page: Int? = null, @Query("size") size: Int? = null): Response<ApiResponse<GroupReportListResponse>>

    /** 组级 AI 报告详情。 */
    @GET("ai-analysis/group-report/{id}")
    suspend fun groupReportDetail(@Path("id") id: Int): Response<ApiResponse<GroupReportDetail>>

    /** 分享组级 AI 报告。 */
    @POST("ai-analysis/group-report/{id}/share")
    suspend fun shareGroupReport(@Path("id") id: Int): Response<ApiResponse<ShareTokenDto>>

    /** 触发组级 AI 报告生成。 */
    @POST("ai-analysis/group-report")
    suspend fun createGroupReport(@Body body: Map<String, String>): Response<ApiResponse<Any>>

    /** 销售级 AI 报告列表。 */
    @GET("ai-analysis/sales-reports")
    suspend fun listSalesReports(
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("sales_id") salesId: Int? = null,
    ): Response<ApiResponse<SalesReportListResponse>>

    /** 销售级 AI 报告详情。 */
    @GET("ai-analysis/sales-report/{id}")
    suspend fun salesReportDetail(@Path("id") id: Int): Response<ApiResponse<SalesReportDetail>>

    /** 触发销售级 AI 报告生成。 */
    @POST("ai-analysis/sales-report")
    suspend fun createSalesReport(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<ApiResponse<Any>>

    /** 删除客群报告。 */
    @DELETE("ai-analysis/group-report/{id}")
    suspend fun deleteGroupReport(@Path("id") id: Int): Response<ApiResponse<Any>>
}
