/*
 * Declares the Retrofit suspend endpoints for orders: paged listing, detail, create and update,
 * report status, stats, timeline, contract signing, tracking, cancellation, contract changes and
 * feedback. Every call returns the raw Response around an ApiResponse envelope, so non-2xx replies
 * come back as unsuccessful Responses rather than thrown exceptions. Most writes send loosely
 * typed string maps, while report status, cancel and feedback use dedicated body types.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OrderApi {
    /**
     * Each map entry becomes one query parameter, so the caller picks filters and paging.
     */
    @GET("orders")
    suspend fun getList(@QueryMap query: Map<String, String>): Response<ApiResponse<PaginatedData<OrderDto>>>

    @GET("orders/{id}")
    suspend fun getDetail(@Path("id") id: Int): Response<ApiResponse<OrderDto>>

    @POST("orders")
    suspend fun create(@Body body: Map<String, String>): Response<ApiResponse<OrderDto>>

    @PUT("orders/{id}")
    suspend fun update(@Path("id") id: Int, @Body body: Map<String, String>): Response<ApiResponse<OrderDto>>

    @PUT("orders/{id}/report-status")
    suspend fun updateReportStatus(
        @Path("id") id: Int,
        @Body body: ReportStatusBody,
    ): Response<ApiResponse<OrderDto>>

    /**
     * A null salesId omits the sales_id parameter.
     */
    @GET("orders/stats")
    suspend fun getStats(@Query("sales_id") salesId: Int? = null): Response<ApiResponse<OrderStatsDto>>

    @GET("orders/{id}/timeline")
    suspend fun getTimeline(@Path("id") id: Int): Response<ApiResponse<List<TimelineDto>>>

    @POST("orders/{id}/sign-contract")
    suspend fun signContract(
        @Path("id") id: Int,
        @Body body: Map<String, String>,
    ): Response<ApiResponse<OrderDto>>

    @GET("orders/tracking")
    suspend fun getTracking(@QueryMap query: Map<String, String>): Response<ApiResponse<OrderTrackingPageDto>>

    @HTTP(method = "DELETE", path = "orders/{id}", hasBody = true)
    suspend fun cancel(@Path("id") id: Int, @Body body: CancelBody): Response<ApiResponse<Map<String, String>>>

    @GET("orders/{id}/changes")
    suspend fun getChanges(@Path("id") id: Int): Response<ApiResponse<List<ContractChangeDto>>>

    @POST("orders/{id}/change-request")
    suspend fun initiateChange(@Path("id") id: Int, @Body body: Map<String, String>): Response<ApiResponse<ContractChangeDto>>

    /**
     * The nullable payload type lets the envelope report that no feedback exists yet.
     */
    @GET("orders/{id}/feedback")
    suspend fun getFeedback(@Path("id") id: Int): Response<ApiResponse<OrderFeedbackDto?>>

    @POST("orders/{id}/feedback")
    suspend fun submitFeedback(@Path("id") id: Int, @Body body: FeedbackBody): Response<ApiResponse<OrderFeedbackDto>>
}
