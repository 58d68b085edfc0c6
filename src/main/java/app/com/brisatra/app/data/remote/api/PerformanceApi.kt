/*
 * Declares the Retrofit suspend calls behind the performance screens: personal stats, the
 * leaderboard, sales targets and PK challenges. Every call returns a Retrofit Response wrapping
 * ApiResponse, so callers check the HTTP result first and then the envelope. Query parameters
 * default to null, and Retrofit leaves null query values out of the URL. The single-target path is
 * read with GET and written with POST, and deleted by id under the same path. PK challenges are
 * created, listed and answered by id with PUT.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL and keeps any path
 * segment it already has.
 */
interface PerformanceApi {

    /* ---------- 我的业绩 ---------- */

    /** GET /performance/my-stats?period=&sales_id= */
    @GET("performance/my-stats")
    suspend fun getMyStats(
        @Query("period") period: String? = null,
        @Query("sales_id") salesId: Int? = null,
    ): Response<ApiResponse<MyStatsDto>>

    /* ---------- 排行榜 ---------- */

    /** GET /performance/leaderboard?period= */
    @GET("performance/leaderboard")
    suspend fun getLeaderboard(@Query("period") period: String? = null): Response<ApiResponse<LeaderboardDto>>

    /* ---------- 目标 ---------- */

    /** GET /performance/target?period=&sales_id= */
    @GET("performance/target")
    suspend fun getTarget(
        @Query("period") period: String? = null,
        @Query("sales_id") salesId: Int? = null,
    ): Response<ApiResponse<TargetDto>>

    /** POST /performance/target */
    @POST("performance/target")
    suspend fun upsertTarget(@Body body: UpsertTargetBody): Response<ApiResponse<TargetResultDto>>

    /** GET /performance/targets?period_type= */
    @GET("performance/targets")
    suspend fun listTargets(@Query("period_type") periodType: String? = null): Response<ApiResponse<List<TargetItemDto>>>

    /** DELETE /performance/target/{id} */
    @DELETE("performance/target/{id}")
    suspend fun deleteTarget(@Path("id") id: Int): Response<ApiResponse<TargetIdDto>>

    /* ---------- PK 挑战 ---------- */

    /** POST /performance/pk-challenge */
    @POST("performance/pk-challenge")
    suspend fun createPk(@Body body: CreatePkBody): Response<ApiResponse<PkChallengeDto>>

    /** GET /performance/pk-challenge */
    @GET("performance/pk-challenge")
    suspend fun getMyPkList(): Response<ApiResponse<List<PkChallengeDto>>>

    /** PUT /performance/pk-challenge/{id} */
    @PUT("performance/pk-challenge/{id}")
    suspend fun respondPk(
        @Path("id") id: Int,
        @Body body: RespondPkBody,
    ): Response<ApiResponse<PkChallengeDto>>
}
