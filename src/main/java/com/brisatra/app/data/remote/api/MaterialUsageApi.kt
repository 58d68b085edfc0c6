/*
 * Declares Retrofit suspend endpoints to list the material usage of one biz_type/biz_id pair,
 * search material options and create a usage entry, each returning the raw Response wrapping an
 * ApiResponse.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MaterialUsageApi {

    /**
     * By default this requests page 1 with pageSize 100, so callers get a single page unless they
     * pass further page numbers.
     */
    @GET("material-usage")
    suspend fun getList(
        @Query("biz_type") bizType: String,
        @Query("biz_id")   bizId:   Int,
        @Query("page")     page:    Int = 1,
        @Query("pageSize") pageSize: Int = 100
    ): Response<ApiResponse<PaginatedData<MaterialUsageDto>>>

    /**
     * Retrofit leaves a null keyword out of the query string entirely.
     */
    @GET("material-usage/material-options")
    suspend fun materialOptions(
        @Query("keyword") keyword: String? = null
    ): Response<ApiResponse<List<MaterialOptionDto>>>

    @POST("material-usage")
    suspend fun create(@Body body: MaterialUsageCreateBody): Response<ApiResponse<Any?>>
}
