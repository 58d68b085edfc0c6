/*
 * Declares suspend Retrofit calls for after-sale tickets: paged listing, fetching and creating
 * tickets, and per-ticket actions posted to sub-paths under the ticket id. Every call returns the
 * raw Response around ApiResponse, so callers check both the HTTP status and the envelope.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AfterSaleApi {
    /**
     * Retrofit leaves null query values out, so calling with all defaults fetches page 1 with 50
     * unfiltered tickets.
     */
    @GET("after-sale/tickets")
    suspend fun getList(@Query("page") page: Int = 1, @Query("pageSize") pageSize: Int = 50, @Query("status") status: String? = null, @Query("type") type: String? = null, @Query("keyword") keyword: String? = null, @Query("order_id") orderId: Int? = null): Response<ApiResponse<PaginatedData<AfterSaleTicketDto>>>

    @GET("after-sale/tickets/{id}")
    suspend fun getDetail(@Path("id") id: Int): Response<ApiResponse<AfterSaleTicketDto>>

    /**
     * The free-form map is serialized as the JSON body; JvmSuppressWildcards stops Kotlin from
     * exposing it as a wildcard Map type, which Retrofit cannot convert.
     */
    @POST("after-sale/tickets")
    suspend fun create(@Body body: @JvmSuppressWildcards Map<String, Any?>): Response<ApiResponse<AfterSaleTicketDto>>

    @POST("after-sale/tickets/{id}/urge")
    suspend fun urge(@Path("id") id: Int): Response<ApiResponse<Any>>

    // ── 超时未完成相关 ──

    /** 打卡上门 */
    @POST("after-sale/tickets/{id}/clock-in")
    suspend fun clockIn(@Path("id") id: Int): Response<ApiResponse<AfterSaleTicketDto>>

    /** 未完成原因（无需图片） */
    @POST("after-sale/tickets/{id}/unfinished")
    suspend fun unfinished(
        @Path("id") id: Int,
        @Body body: AfterSaleUnfinishedBody
    ): Response<ApiResponse<AfterSaleTicketDto>>

    /** 关单/完成（支持费用项+图片） */
    @POST("after-sale/tickets/{id}/process")
    suspend fun process(
        @Path("id") id: Int,
        @Body body: AfterSaleProcessBody
    ): Response<ApiResponse<AfterSaleTicketDto>>
}
