/*
 * Declares the Retrofit endpoints for daily reports: the caller's report for today, saving it,
 * monthly history, a team view for one date or a date range, one user's reports over a range, a
 * single report with its comments, and adding or deleting a comment. Every call suspends and
 * returns the raw Response wrapping an ApiResponse, so callers check the HTTP status and unwrap
 * the body themselves.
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

interface DailyReportApi {

    @GET("daily-reports/my/today")
    suspend fun myToday(): Response<ApiResponse<MyTodayDto>>

    @PUT("daily-reports/my")
    suspend fun upsertMy(@Body body: UpsertDailyReportBody): Response<ApiResponse<DailyReportDto>>

    /**
     * A null month leaves the query parameter out, so the request carries no month filter.
     */
    @GET("daily-reports/my")
    suspend fun myHistory(@Query("month") month: String? = null): Response<ApiResponse<MyHistoryResponseDto>>

    @GET("daily-reports/team")
    suspend fun team(@Query("date") date: String? = null): Response<ApiResponse<TeamDailyReportDto>>

    @GET("daily-reports/team/range")
    suspend fun teamRange(
        @Query("from") from: String,
        @Query("to") to: String,
    ): Response<ApiResponse<TeamRangeResponseDto>>

    @GET("daily-reports/user/{userId}")
    suspend fun userReports(
        @Path("userId") userId: Int,
        @Query("from") from: String,
        @Query("to") to: String,
    ): Response<ApiResponse<UserReportsResponseDto>>

    @GET("daily-reports/{id}")
    suspend fun detail(@Path("id") id: Int): Response<ApiResponse<DailyReportDetailDto>>

    @POST("daily-reports/{id}/comments")
    suspend fun addComment(
        @Path("id") id: Int,
        @Body body: CommentBody,
    ): Response<ApiResponse<DailyReportCommentDto>>

    @DELETE("daily-reports/comments/{cid}")
    suspend fun deleteComment(@Path("cid") cid: Int): Response<ApiResponse<Any?>>
}
