/*
 * Declares the Retrofit HTTP calls for measure tasks and their nested rooms, holes, photos,
 * sketches and order sheets. Each call is a suspend function returning a Retrofit Response around
 * an ApiResponse envelope, so callers check both the HTTP status and the envelope before using the
 * data. Child records are addressed by the task id in the path plus the child's own id. List calls
 * come back as PaginatedData. File uploads go as multipart parts, while record metadata goes as
 * JSON bodies.
 */
package com.brisatra.app.data.remote.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface MeasureApi {
    /**
     * Retrofit leaves null query values out of the URL. A call with only the defaults asks for
     * page 1 with 50 rows and no filters, and page and pageSize are always sent.
     */
    @GET("measure-tasks")
    suspend fun getList(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 50,
        @Query("status") status: String? = null,
        @Query("surveyor_id") surveyorId: Int? = null,
        @Query("type") type: String? = null,
        @Query("keyword") keyword: String? = null,
        @Query("scope") scope: String? = null,
        @Query("member_id") memberId: Int? = null,
    ): Response<ApiResponse<PaginatedData<MeasureTaskDto>>>

    @GET("measure-tasks/{id}")
    suspend fun getDetail(
        @Path("id") id: Int,
    ): Response<ApiResponse<MeasureTaskDetailDto>>

    /**
     * Uses the same MeasureCreateBody as selfMeasure; the two differ only in the path they post
     * to.
     */
    @POST("measure-tasks")
    suspend fun create(
        @Body body: MeasureCreateBody,
    ): Response<ApiResponse<MeasureTaskDto>>

    /**
     * Status, result and location each send their own body type to their own sub-path of the same
     * task.
     */
    @PUT("measure-tasks/{id}/status")
    suspend fun updateStatus(
        @Path("id") id: Int,
        @Body body: MeasureStatusBody,
    ): Response<ApiResponse<MeasureTaskDto>>

    @PUT("measure-tasks/{id}/result")
    suspend fun updateResult(
        @Path("id") id: Int,
        @Body body: MeasureResultBody,
    ): Response<ApiResponse<MeasureTaskDto>>

    @PUT("measure-tasks/{id}/location")
    suspend fun updateLocation(
        @Path("id") id: Int,
        @Body body: MeasureLocationBody,
    ): Response<ApiResponse<MeasureTaskDto>>

    @GET("measure-tasks/{id}/wx-scheme")
    suspend fun getWxScheme(
        @Path("id") id: Int,
    ): Response<ApiResponse<WxSchemeDto>>

    /**
     * customer_id has no default, so every call sends it.
     */
    @GET("measure-tasks/prefill-config")
    suspend fun prefillConfig(
        @Query("customer_id") customerId: Int,
    ): Response<ApiResponse<PrefillConfigDto>>

    @POST("measure-tasks/self-measure")
    suspend fun selfMeasure(
        @Body body: MeasureCreateBody,
    ): Response<ApiResponse<MeasureTaskDto>>

    /**
     * The response body type is declared nullable, so callers must handle a missing body before
     * reading from it.
     */
    @GET("measure-tasks/latest-by-customer/{customerId}")
    suspend fun findLatestByCustomer(
        @Path("customerId") customerId: Int,
    ): Response<ApiResponse<MeasureTaskDto>?>

    @GET("measure-tasks/customer-options")
    suspend fun customerOptions(
        @Query("keyword") keyword: String? = null,
    ): Response<ApiResponse<List<CustomerOptionDto>>>

    /**
     * Hits the same path as getList but can send only page, pageSize and status. Surveyor, type,
     * keyword, scope and member filters are never attached.
     */
    @GET("measure-tasks")
    suspend fun getSalesList(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 50,
        @Query("status") status: String? = null,
    ): Response<ApiResponse<PaginatedData<MeasureTaskDto>>>

    @GET("measure-tasks/pending-order-sheets")
    suspend fun getPendingOrderSheets(): Response<ApiResponse<List<PendingOrderSheetDto>>>

    @GET("measure-tasks/pending-sales-confirm")
    suspend fun getPendingSalesConfirm(): Response<ApiResponse<List<PendingSalesConfirmDto>>>

    /**
     * Confirm needs only the task id, while the matching return call also needs a SalesReturnBody.
     */
    @PUT("measure-tasks/{id}/order-sheet/sales-confirm")
    suspend fun salesConfirmOrderSheet(@Path("id") id: Int): Response<ApiResponse<MeasureTaskDto>>

    @PUT("measure-tasks/{id}/order-sheet/sales-return")
    suspend fun salesReturnOrderSheet(
        @Path("id") id: Int,
        @Body body: SalesReturnBody,
    ): Response<ApiResponse<MeasureTaskDto>>

    @PUT("measure-tasks/{id}/order-sheet")
    suspend fun updateOrderSheet(
        @Path("id") id: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): Response<ApiResponse<MeasureTaskDto>>

    @POST("measure-tasks/{id}/transfer")
    suspend fun transfer(
        @Path("id") id: Int,
        @Body body: MeasureTransferBody,
    ): Response<ApiResponse<MeasureTaskDto>>

    /**
     * Like submit and the delete calls, this returns only a string-to-string map as data, not the
     * updated task.
     */
    @POST("measure-tasks/{id}/cancel-transfer")
    suspend fun cancelTransfer(@Path("id") id: Int): Response<ApiResponse<Map<String, String>>>

    @POST("measure-tasks/{id}/submit")
    suspend fun submit(@Path("id") id: Int): Response<ApiResponse<Map<String, String>>>

    /** 删除记录 */
    @DELETE("measure-tasks/{id}")
    suspend fun deleteTask(@Path("id") id: Int): Response<ApiResponse<Map<String, String>>>

    // ---- 测量主体 ----
    @POST("measure-tasks/{id}/rooms")
    suspend fun createRoom(@Path("id") id: Int, @Body body: MeasureRoomBody): Response<ApiResponse<MeasureRoomDto>>

    @PUT("measure-tasks/{id}/rooms/{roomId}")
    suspend fun updateRoom(@Path("id") id: Int, @Path("roomId") rid: Int, @Body body: MeasureRoomBody): Response<ApiResponse<MeasureRoomDto>>

    @DELETE("measure-tasks/{id}/rooms/{roomId}")
    suspend fun deleteRoom(@Path("id") id: Int, @Path("roomId") rid: Int): Response<ApiResponse<Map<String, String>>>

    /**
     * Takes a list so several holes are created in one request, and the created holes come back as
     * a list.
     */
    @POST("measure-tasks/{id}/holes")
    suspend fun addHoles(@Path("id") id: Int, @Body body: List<MeasureHoleBody>): Response<ApiResponse<List<MeasureHoleDto>>>

    @PUT("measure-tasks/{id}/holes/{holeId}")
    suspend fun updateHole(@Path("id") id: Int, @Path("holeId") hid: Int, @Body body: MeasureHoleBody): Response<ApiResponse<MeasureHoleDto>>

    @DELETE("measure-tasks/{id}/holes/{holeId}")
    suspend fun deleteHole(@Path("id") id: Int, @Path("holeId") hid: Int): Response<ApiResponse<Map<String, String>>>

    @GET("measure-tasks/example-photo")
    suspend fun getExamplePhoto(): Response<ApiResponse<ExamplePhotoDto>>

    /**
     * photo must be a ready MultipartBody.Part that carries its own form name and file name.
     * annotation, hole_id and slot are plain RequestBody parts that Retrofit skips when they are
     * null.
     */
    @Multipart
    @POST("measure-tasks/{id}/photos/upload")
    suspend fun uploadPhoto(
        @Path("id") id: Int,
        @Part photo: MultipartBody.Part,
        @Part("annotation") annotation: RequestBody? = null,
        @Part("hole_id") holeId: RequestBody? = null,
        @Part("slot") slot: RequestBody? = null,
    ): Response<ApiResponse<MeasurePhotoDto>>

    /**
     * Posts photo records as JSON rather than file bytes, unlike uploadPhoto.
     */
    @POST("measure-tasks/{id}/photos")
    suspend fun addPhotos(@Path("id") id: Int, @Body body: List<MeasurePhotoBody>): Response<ApiResponse<List<MeasurePhotoDto>>>

    @DELETE("measure-tasks/{id}/photos/{photoId}")
    suspend fun deletePhoto(@Path("id") id: Int, @Path("photoId") pid: Int): Response<ApiResponse<Map<String, String>>>

    /** 回填注释到照片 */
    @PUT("measure-tasks/{id}/photos/{photoId}/annotation")
    suspend fun updatePhotoAnnotation(@Path("id") id: Int, @Path("photoId") pid: Int, @Body body: UpdatePhotoAnnotationBody): Response<ApiResponse<MeasurePhotoDto?>>

    /** 上传草图（multipart） */
    @Multipart
    @POST("measure-tasks/{id}/sketches")
    suspend fun uploadSketch(
        @Path("id") id: Int,
        @Part sketch: MultipartBody.Part,
    ): Response<ApiResponse<MeasurePhotoDto?>>
}
