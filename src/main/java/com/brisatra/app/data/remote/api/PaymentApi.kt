/*
 * Retrofit suspend endpoints that read payment records and summaries by customer or order, and
 * post new payments, progress payments and audit submissions for an order. Each call returns the
 * raw HTTP Response wrapping ApiResponse, so callers check the HTTP status before reading the
 * body. Write calls send a flat string-to-string map as the JSON body.
 */
package com.brisatra.app.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation, and every method must run inside a coroutine. A null
 * orderId on the summary call drops the query parameter entirely, leaving only the customer path.
 */
interface PaymentApi {
    // 获取客户所有订单下的回款记录
    @GET("payments/customers/{customerId}")
    suspend fun getPaymentsByCustomer(@Path("customerId") customerId: Int): Response<ApiResponse<List<PaymentRecordDto>>>

    // 获取指定订单的回款记录
    @GET("payments/orders/{orderId}")
    suspend fun getPaymentsByOrder(@Path("orderId") orderId: Int): Response<ApiResponse<List<PaymentRecordDto>>>

    // 录入回款
    @POST("payments/orders/{orderId}/record")
    suspend fun recordPayments(@Path("orderId") orderId: Int, @Body body: Map<String, String>): Response<ApiResponse<Any>>

    // 创建进度款
    @POST("payments/orders/{orderId}/progress")
    suspend fun createProgressPayment(@Path("orderId") orderId: Int, @Body body: Map<String, String>): Response<ApiResponse<Any>>

    // 获取回款汇总
    @GET("payments/customers/{customerId}/summary")
    suspend fun getCustomerPaymentSummary(@Path("customerId") customerId: Int, @Query("orderId") orderId: Int? = null): Response<ApiResponse<PaymentSummaryDto>>

    // 提交审核
    @POST("payments/orders/{orderId}/submit")
    suspend fun submitForAudit(@Path("orderId") orderId: Int, @Body body: Map<String, String>): Response<ApiResponse<Any>>
}
