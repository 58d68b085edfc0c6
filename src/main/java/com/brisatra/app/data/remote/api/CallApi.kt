/*
 * Declares Retrofit suspend calls for call logs. They create a record, attach a recording URL to
 * it later, and read plain and paged lists, admin lists and users, exports and stats. Retrofit
 * leaves any null query parameter out of the URL, so each optional filter is sent only when it is
 * given.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CallApi {

    @POST("calls")
    suspend fun create(@Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ApiResponse<CallLogDto>>

    @PUT("calls/{id}/oss-url")
    suspend fun updateOssUrl(
        @Path("id") id: Int,
        @Body body: Map<String, String>
    ): Response<ApiResponse<CallLogDto>>

    /**
     * Hits the same path as getPagedList, but this call reads the body as a bare list rather than
     * a page object.
     */
    @GET("calls")
    suspend fun getList(
        @Query("customer_id") customerId: Int? = null
    ): Response<ApiResponse<List<CallLogDto>>>

    @GET("calls")
    suspend fun getPagedList(
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("call_type") callType: String? = null,
        @Query("customer_id") customerId: Int? = null
    ): Response<ApiResponse<CallListResponse>>

    @GET("calls/admin/list")
    suspend fun getAdminList(
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("sales_id") salesId: Int? = null,
        @Query("call_type") callType: String? = null,
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null,
        @Query("keyword") keyword: String? = null
    ): Response<ApiResponse<AdminCallListResponse>>

    @GET("calls/admin/users")
    suspend fun getAdminUsers(): Response<ApiResponse<List<AdminUserDto>>>

    /**
     * Takes the same filters as the admin list, without paging or keyword.
     */
    @GET("calls/admin/export")
    suspend fun exportCalls(
        @Query("sales_id") salesId: Int? = null,
        @Query("call_type") callType: String? = null,
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null
    ): Response<ApiResponse<ExportResponse>>

    @GET("calls/stats")
    suspend fun getMyStats(
        @Query("period") period: String? = null,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
        @Query("sales_id") salesId: Int? = null
    ): Response<ApiResponse<CallStatsDto>>
}
