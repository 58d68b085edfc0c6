package com.brisatra.app.data.remote.api;

import app.delegate.ApiResult;

import rest.Body;
import rest.Get;
import rest.Post;
import rest.Path;
import rest.QueryMap;

import java.util.Map;

import kotlin.coroutines.Continuation;

/** 财务·订单审核变更 / 合同审核 */
public interface FinanceOrderAuditApi {

    /**
     * Contract audits come back paged, in the same order DTO that the finance review list uses.
     */
    @Get("orders/contract-audit/list")
    Object getContractAuditList(
            @QueryMap Map<String, String> params,
            Continuation<? super ApiResult<ApiResponse<PagedDto<AuditOrderDto>>>> $completion
    );

    @Post("orders/{orderId}/contract-audit/approve")
    Object approveContract(@Path("orderId") int orderId, Continuation<? super ApiResult<ApiResponse<Object>>> $completion);

    /**
     * Rejecting a contract sends a string map body, while approving it sends none.
     */
    @Post("orders/{orderId}/contract-audit/reject")
    Object rejectContract(@Path("orderId") int orderId, @Body Map<String, String> body, Continuation<? super ApiResult<ApiResponse<Object>>> $completion);

    /**
     * Pending changes are keyed by change id, not order id, so the approve and reject calls below
     * take changeId.
     */
    @Get("orders/changes/pending")
    Object getPendingChanges(
            @QueryMap Map<String, String> params,
            Continuation<? super ApiResult<ApiResponse<PagedDto<AuditChangeDto>>>> $completion
    );

    @Post("orders/changes/{changeId}/approve")
    Object approveChange(@Path("changeId") int changeId, Continuation<? super ApiResult<ApiResponse<Object>>> $completion);

    /**
     * A change rejection carries a string map body, unlike approveChange.
     */
    @Post("orders/changes/{changeId}/reject")
    Object rejectChange(@Path("changeId") int changeId, @Body Map<String, String> body, Continuation<? super ApiResult<ApiResponse<Object>>> $completion);
}
