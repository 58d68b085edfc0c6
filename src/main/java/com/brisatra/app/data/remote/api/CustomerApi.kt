/*
 * Declares the Retrofit endpoints for customer management: customer lists and details, public-sea
 * pools and claiming, junk and abandoned stages, assignment, tags, follow-ups with
 * recording-listen tracking, audit logs and drawings. Each method is a suspend call that returns a
 * Response wrapping an ApiResponse, so a non-2xx status arrives as a Response rather than as an
 * exception, and callers must check both the HTTP status and the envelope. Paths have no leading
 * slash, so Retrofit resolves them relative to the base URL's path. Several write calls take loose
 * string maps, so their field names are not checked at compile time.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 客户管理 API
 */
interface CustomerApi {

    /**
     * Every map entry becomes a query parameter, so paging and filter keys are whatever the caller
     * puts in the map, and the result comes back as a PaginatedData page.
     */
    @GET("customers")
    suspend fun getList(@QueryMap params: Map<String, String>): Response<ApiResponse<PaginatedData<CustomerDto>>>

    @GET("customers/{id}")
    suspend fun getDetail(@Path("id") id: Int): Response<ApiResponse<CustomerDto>>

    /**
     * The phone number is sent as a query parameter, which Retrofit URL-encodes, rather than as a
     * path segment.
     */
    @GET("customers/by-phone")
    suspend fun findByPhone(@Query("phone") phone: String): Response<ApiResponse<PhoneLookupDto>>

    @GET("public-sea/pools")
    suspend fun getPublicSeaPools(): Response<ApiResponse<List<PublicSeaPoolDto>>>

    @GET("public-sea/customers")
    suspend fun getPublicSeaList(@QueryMap params: Map<String, String>): Response<ApiResponse<PaginatedData<CustomerDto>>>

    @GET("public-sea/my-quota")
    suspend fun getMyQuota(): Response<ApiResponse<MyQuotaDto>>

    /**
     * The claim is a POST with no body, so the path id alone selects the public-sea customer, and
     * the call returns a CustomerDto.
     */
    @POST("public-sea/claim/{id}")
    suspend fun claimCustomer(@Path("id") id: Int): Response<ApiResponse<CustomerDto>>

    @GET("public-sea/flow-log/{id}")
    suspend fun getPublicSeaFlowLog(@Path("id") id: Int): Response<ApiResponse<List<PublicSeaFlowItemDto>>>

    @GET("customers/stage/junk")
    suspend fun getJunkList(@QueryMap params: Map<String, String>): Response<ApiResponse<PaginatedData<CustomerDto>>>

    @GET("customers/stage/abandoned")
    suspend fun getAbandonedList(@QueryMap params: Map<String, String>): Response<ApiResponse<PaginatedData<CustomerDto>>>

    /**
     * Recover and abandon send no body and return an untyped Any payload, so callers can only rely
     * on the status and the envelope.
     */
    @POST("customers/{id}/recover")
    suspend fun recoverCustomer(@Path("id") id: Int): Response<ApiResponse<Any>>

    @POST("customers/{id}/abandon")
    suspend fun abandonCustomer(@Path("id") id: Int): Response<ApiResponse<Any>>

    @POST("customers")
    suspend fun create(@Body body: Map<String, String>): Response<ApiResponse<CustomerDto>>

    /**
     * The map is the whole request body, so only the keys the caller includes are sent, and every
     * value is a string.
     */
    @PUT("customers/{id}")
    suspend fun update(@Path("id") id: Int, @Body body: Map<String, String>): Response<ApiResponse<CustomerDto>>

    @POST("customers/{id}/assign")
    suspend fun assignCustomer(@Path("id") id: Int, @Body body: Map<String, String>): Response<ApiResponse<AssignResultDto>>

    @PUT("customers/{id}/tags")
    suspend fun setCustomerTags(
        @Path("id") id: Int,
        @Body body: SetTagsRequest
    ): Response<ApiResponse<SetTagsResultDto>>

    /**
     * Batch assignment and batch actions use typed request objects, unlike the single-customer
     * assign call, which takes a string map.
     */
    @POST("customers/batch-assign")
    suspend fun batchAssign(@Body body: BatchAssignRequest): Response<ApiResponse<BatchAssignResultDto>>

    @POST("customers/batch")
    suspend fun batchOperate(@Body body: BatchActionRequest): Response<ApiResponse<Any>>

    /**
     * The global log is filtered and paged through the query map, while the per-customer variant
     * below returns a plain list with no paging.
     */
    @GET("customers/assign-logs")
    suspend fun getAssignLogs(@QueryMap params: Map<String, String>): Response<ApiResponse<PaginatedData<EvlaToDto>>>

    @GET("customers/{id}/assign-logs")
    suspend fun getAssignLogsByCustomer(@Path("id") id: Int): Response<ApiResponse<List<EvlaToDto>>>

    @GET("customers/{id}/follow-ups/{followUpId}/recording-listens")
    suspend fun getRecordingListens(
        @Path("id") id: Int,
        @Path("followUpId") followUpId: Int
    ): Response<ApiResponse<RecordingListenListDto>>

    @POST("customers/{id}/follow-ups/{followUpId}/recording-listen")
    suspend fun logRecordingListen(
        @Path("id") id: Int,
        @Path("followUpId") followUpId: Int,
        @Body body: Map<String, String>
    ): Response<ApiResponse<RecordingListenLogDto>>

    /**
     * The listenId segment is not nested under a follow-up, unlike the list and log calls, and the
     * body is an integer map, so its values are serialized as numbers.
     */
    @PATCH("customers/{id}/follow-ups/recording-listen/{listenId}")
    suspend fun updateRecordingListenDuration(
        @Path("id") id: Int,
        @Path("listenId") listenId: Int,
        @Body body: Map<String, Int>
    ): Response<ApiResponse<Any>>

    @GET("customers/{id}/audit-logs")
    suspend fun getAuditLogsByCustomer(@Path("id") id: Int): Response<ApiResponse<List<AuditLogDto>>>

    @DELETE("customers/{id}")
    suspend fun deleteCustomer(@Path("id") id: Int): Response<ApiResponse<Any>>

    // 跟进
    @GET("customers/{id}/follow-ups")
    suspend fun getFollowUps(@Path("id") id: Int): Response<ApiResponse<List<FollowUpDto>>>

    @POST("customers/{id}/follow-ups")
    suspend fun addFollowUp(@Path("id") id: Int, @Body body: Map<String, String>): Response<ApiResponse<FollowUpDto>>

    @PATCH("customers/{id}/follow-ups/{followUpId}")
    suspend fun updateFollowUp(
        @Path("id") id: Int,
        @Path("followUpId") followUpId: Int,
        @Body body: Map<String, String>
    ): Response<ApiResponse<FollowUpDto>>

    @POST("customers/{id}/follow-ups/{followUpId}/comments")
    suspend fun addFollowUpComment(
        @Path("id") id: Int,
        @Path("followUpId") followUpId: Int,
        @Body body: Map<String, String>
    ): Response<ApiResponse<FollowUpCommentDto>>

    // 待办提醒
    @GET("customers/follow-up-reminders")
    suspend fun getFollowUpReminders(
        @Query("type") type: String
    ): Response<ApiResponse<List<FollowUpReminderDto>>>

    // 标签
    @GET("tags/groups")
    suspend fun getTagGroups(): Response<ApiResponse<List<TagGroupDto>>>

    @GET("tags")
    suspend fun getTags(@Query("group_id") groupId: Int? = null): Response<ApiResponse<List<TagDto>>>

    // 图纸
    @GET("customers/{id}/drawings")
    suspend fun getDrawings(@Path("id") id: Int): Response<ApiResponse<List<DrawingDto>>>

    /**
     * Both adding and removing return a List of drawings rather than a single item, and removal is
     * addressed by an integer index rather than by a drawing id.
     */
    @POST("customers/{id}/drawings")
    suspend fun addDrawing(@Path("id") id: Int, @Body body: DrawingBody): Response<ApiResponse<List<DrawingDto>>>

    @DELETE("customers/{id}/drawings/{index}")
    suspend fun removeDrawing(@Path("id") id: Int, @Path("index") index: Int): Response<ApiResponse<List<DrawingDto>>>

    /**
     * Like recover and abandon, this sends no body and returns an untyped Any payload.
     */
    @POST("customers/{id}/return-public")
    suspend fun returnToPublicSea(@Path("id") id: Int): Response<ApiResponse<Any>>
}
