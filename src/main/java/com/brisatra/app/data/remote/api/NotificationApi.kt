/*
 * Declares Retrofit suspend endpoints for listing notifications and marking one or all as read,
 * each returning the raw Response around an ApiResponse envelope.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {
    @GET("notifications")
    suspend fun getNotifications(@Query("since") since: String? = null): Response<ApiResponse<NotificationsResult>>
    @PUT("notifications/{id}/read")
    suspend fun markRead(@Path("id") id: Int): Response<ApiResponse<Any?>>
    @PUT("notifications/read-all")
    suspend fun markAllRead(): Response<ApiResponse<Any?>>
}
