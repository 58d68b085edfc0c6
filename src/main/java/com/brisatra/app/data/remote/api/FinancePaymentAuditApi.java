/*
 * Declares payment audit endpoints: a paged list of pending payments, approve or reject of one
 * payment by id, and the payments that belong to one order.
 */
package com.brisatra.app.data.remote.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

/** 财务·收款审核 */
public interface FinancePaymentAuditApi {

    @GET("payments/audit/pending")
    Object getPendingAudit(@QueryMap Map<String, String> params, Continuation<? super Response<ApiResponse<PagedDto<AuditPaymentDto>>>> $completion);

    @POST("payments/audit/{id}/approve")
    Object approve(@Path("id") int id, Continuation<? super Response<ApiResponse<Object>>> $completion);

    @POST("payments/audit/{id}/reject")
    Object reject(@Path("id") int id, @Body Map<String, String> body, Continuation<? super Response<ApiResponse<Object>>> $completion);

    /**
     * Unlike the list above, this returns a plain List rather than a page, and it takes an order
     * id rather than a payment id.
     */
    @GET("payments/orders/{orderId}")
    Object getPaymentsByOrder(@Path("orderId") int orderId, Continuation<? super Response<ApiResponse<List<PaymentRecordDto>>>> $completion);
}
