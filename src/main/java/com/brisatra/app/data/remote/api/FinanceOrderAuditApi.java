/*
 * Declares two review flows over orders: contract audit, addressed by order id, and pending order
 * changes, addressed by change id. Each flow has a paged list call that takes a query map, plus
 * approve and reject calls, and only the reject calls send a body map.
 */
package com.brisatra.app.data.remote.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.Map;

import kotlin.coroutines.Continuation;

/** 财务·订单审核变更 / 合同审核 */
public interface FinanceOrderAuditApi {

    @GET("orders/contract-audit/list")
    Object getContractAuditList(
            @QueryMap Map<String, String> params,
            Continuation<? super Response<ApiResponse<PagedDto<AuditOrderDto>>>> $completion
    );

    @POST("orders/{orderId}/contract-audit/approve")
    Object approveContract(@Path("orderId") int orderId, Continuation<? super Response<ApiResponse<Object>>> $completion);

    @POST("orders/{orderId}/contract-audit/reject")
    Object rejectContract(@Path("orderId") int orderId, @Body Map<String, String> body, Continuation<? super Response<ApiResponse<Object>>> $completion);

    /**
     * Returns pages of AuditChangeDto, while the contract list above reuses AuditOrderDto, as
     * FinanceApi's review list does.
     */
    @GET("orders/changes/pending")
    Object getPendingChanges(
            @QueryMap Map<String, String> params,
            Continuation<? super Response<ApiResponse<PagedDto<AuditChangeDto>>>> $completion
    );

    /**
     * Addressed by changeId rather than by an order id, so these two calls act on one change
     * record.
     */
    @POST("orders/changes/{changeId}/approve")
    Object approveChange(@Path("changeId") int changeId, Continuation<? super Response<ApiResponse<Object>>> $completion);

    @POST("orders/changes/{changeId}/reject")
    Object rejectChange(@Path("changeId") int changeId, @Body Map<String, String> body, Continuation<? super Response<ApiResponse<Object>>> $completion);
}
