/*
 * Declares the Retrofit endpoints for manager reports: the caller's own report under
 * manager-reports/my (today, monthly history, draft saving, recording items, submission), plus
 * reads by id or date range and report comments. Every call is a suspend function returning
 * Response, so non-2xx statuses come back as values the caller must check, while network failures
 * still throw. Payloads are wrapped in ApiResponse.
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

interface ManagerReportApi {

    @GET("manager-reports/my/today")
    suspend fun myToday(): Response<ApiResponse<ManagerMyTodayDto>>

    @GET("manager-reports/my")
    suspend fun myHistory(@Query("month") month: String? = null): Response<ApiResponse<ManagerMyHistoryDto>>

    @PUT("manager-reports/my")
    suspend fun saveDraft(@Body body: SaveManagerReportBody): Response<ApiResponse<ManagerMyTodayDto>>

    @POST("manager-reports/my/recordings")
    suspend fun addRecording(@Body body: AddRecordingBody): Response<ApiResponse<Any>>

    @DELETE("manager-reports/my/recordings/{itemId}")
    suspend fun removeRecording(@Path("itemId") itemId: Int): Response<ApiResponse<Any>>

    @POST("manager-reports/my/submit")
    suspend fun submit(): Response<ApiResponse<Any>>

    @GET("manager-reports/list")
    suspend fun list(
        @Query("from") from: String,
        @Query("to") to: String,
    ): Response<ApiResponse<ManagerReportListDto>>

    @GET("manager-reports/{id}")
    suspend fun detail(@Path("id") id: Int): Response<ApiResponse<ManagerReportDetailDto>>

    @GET("manager-reports/{id}/biz-detail")
    suspend fun bizDetail(
        @Path("id") id: Int,
        @Query("type") type: String,
    ): Response<ApiResponse<ManagerBizDetailDto>>

    @GET("manager-reports/stats")
    suspend fun stats(
        @Query("from") from: String,
        @Query("to") to: String,
    ): Response<ApiResponse<ManagerReportStatsDto>>

    @POST("manager-reports/{id}/comments")
    suspend fun addComment(
        @Path("id") id: Int,
        @Body body: CommentBody,
    ): Response<ApiResponse<ManagerReportCommentDto>>

    /**
     * Comments are deleted by their own id alone, with no report id in the path, unlike
     * addComment.
     */
    @DELETE("manager-reports/comments/{cid}")
    suspend fun deleteComment(@Path("cid") cid: Int): Response<ApiResponse<Any>>
}
