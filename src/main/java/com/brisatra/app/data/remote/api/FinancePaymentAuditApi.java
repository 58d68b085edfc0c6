package com.brisatra.app.data.remote.api;

import app.delegate.ApiResult;

import rest.Body;
import rest.Get;
import rest.Post;
import rest.Path;
import rest.QueryMap;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

/** 财务·收款审核 */
public interface FinancePaymentAuditApi {

    /**
     * Pending payment audits are paged and filtered by the string values in the query map.
     */
    @Get("payments/audit/pending")
    Object getPendingAudit(@QueryMap Map<String, String> params, Continuation<? super ApiResult<ApiResponse<PagedDto<AuditPaymentDto>>>> $completion);

    @Post("payments/audit/{id}/approve")
    Object approve(@Path("id") int id, Continuation<? super ApiResult<ApiResponse<Object>>> $completion);

    /**
     * Rejection sends a string map body with the payment id, while approve sends none.
     */
    @Post("payments/audit/{id}/reject")
    Object reject(@Path("id") int id, @Body Map<String, String> body, Continuation<? super ApiResult<ApiResponse<Object>>> $completion);

    /**
     * Returns every payment of one order as a plain list, not paged.
     */
    @Get("payments/orders/{orderId}")
    Object getPaymentsByOrder(@Path("orderId") int orderId, Continuation<? super ApiResult<ApiResponse<List<PaymentRecordDto>>>> $completion);
}
