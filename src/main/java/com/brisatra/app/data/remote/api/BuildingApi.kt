/*
 * Declares Retrofit suspend calls that list, add and delete the buildings of a community, and that
 * find communities near a coordinate. Each call returns the raw Response, so callers can check the
 * HTTP status before they read the ApiResponse body.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BuildingApi {

    @GET("community-buildings")
    suspend fun listByCommunity(
        @Query("community") community: String
    ): Response<ApiResponse<List<BuildingDto>>>

    @POST("community-buildings")
    suspend fun create(@Body body: Map<String, String>): Response<ApiResponse<BuildingDto>>

    @DELETE("community-buildings/{id}")
    suspend fun delete(@Path("id") id: Int): Response<ApiResponse<Any?>>

    /**
     * Callers that omit radius send 500.
     */
    @GET("community-buildings/match")
    suspend fun match(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("radius") radius: Int = 500
    ): Response<ApiResponse<List<CommunityMatchDto>>>
}
