/*
 * Declares the Retrofit calls for installation tasks: a paged task list, a task's detail and
 * worker sheet, state changes such as start, complete and the two submissions, and the editing of
 * acceptance checks, feedback notes and feedback photos. Every call is a suspend function that
 * returns a Response wrapping ApiResponse, so callers check both the HTTP status and the envelope.
 * Paths are relative to the Retrofit base URL.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface InstallApi {

    /**
     * Retrofit leaves out query parameters whose value is null, so only the filters a caller
     * passes are sent; paging defaults to page 1 of 50.
     */
    @GET("install")
    suspend fun getMyTasks(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 50,
        @Query("status") status: String? = null,
        @Query("day") day: String? = null,
        @Query("date") date: String? = null,
        @Query("keyword") keyword: String? = null,
    ): Response<ApiResponse<InstallTaskPage>>

    @GET("install/{id}")
    suspend fun getDetail(@Path("id") id: Int): Response<ApiResponse<InstallTaskDetailDto>>

    @PUT("install/{id}/start")
    suspend fun start(@Path("id") id: Int): Response<ApiResponse<InstallTaskDto>>

    @PUT("install/{id}/complete")
    suspend fun complete(@Path("id") id: Int): Response<ApiResponse<Any>>

    @GET("install/{id}/sheet")
    suspend fun getWorkerSheet(@Path("id") id: Int): Response<ApiResponse<WorkerSheetDto>>

    @PUT("install/{id}/accept-checks")
    suspend fun saveAcceptChecks(
        @Path("id") id: Int,
        @Body body: Map<String, @JvmSuppressWildcards List<String>>
    ): Response<ApiResponse<Any>>

    @PUT("install/{id}/feedback-note")
    suspend fun saveFeedbackNote(
        @Path("id") id: Int,
        @Body body: Map<String, String>
    ): Response<ApiResponse<Any>>

    @POST("install/{id}/feedback-photos")
    suspend fun addFeedbackPhotos(
        @Path("id") id: Int,
        @Body body: List<FeedbackPhotoBody>
    ): Response<ApiResponse<Any>>

    @GET("install/{id}/feedback-photos/deleted")
    suspend fun listDeletedFeedbackPhotos(@Path("id") id: Int): Response<ApiResponse<List<DeletedPhotoDto>>>

    @POST("install/{id}/feedback-photos/{photoId}/restore")
    suspend fun restoreFeedbackPhoto(
        @Path("id") id: Int,
        @Path("photoId") photoId: Int
    ): Response<ApiResponse<Any>>

    @HTTP(method = "DELETE", path = "install/{id}/feedback-photos/{photoId}", hasBody = false)
    suspend fun deleteFeedbackPhoto(@Path("id") id: Int, @Path("photoId") photoId: Int): Response<ApiResponse<Any>>

    @PUT("install/{id}/feedback-photos/{photoId}/note")
    suspend fun updateFeedbackPhotoNote(@Path("id") id: Int, @Path("photoId") photoId: Int, @Body body: Map<String, String>): Response<ApiResponse<Any>>

    @POST("install/{id}/unfinished-items")
    suspend fun addUnfinishedItem(@Path("id") id: Int, @Body body: UnfinishedItemBody): Response<ApiResponse<Any>>

    /**
     * Callers may leave out the body, and a default-constructed SubmitCompleteBody is then
     * serialized.
     */
    @POST("install/{id}/submit-complete")
    suspend fun submitComplete(
        @Path("id") id: Int,
        @Body body: SubmitCompleteBody = SubmitCompleteBody()
    ): Response<ApiResponse<Any>>

    @POST("install/{id}/submit-unfinished")
    suspend fun submitUnfinished(
        @Path("id") id: Int,
        @Body body: SubmitUnfinishedBody
    ): Response<ApiResponse<Any>>


}
