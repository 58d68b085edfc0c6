package com.brisatra.app.data.remote.api;

import app.delegate.ApiResult;

import rest.Body;
import rest.Get;
import rest.Post;
import rest.Path;
import rest.QueryMap;

import java.util.Map;

import kotlin.coroutines.Continuation;

/** 财务审核 */
public interface FinanceApi {

    @Get("finance/overview")
    Object getOverview(Continuation<? super ApiResult<ApiResponse<FinanceOverviewDto>>> $completion);

    /**
     * Each entry in the query map becomes a query parameter, and orders come back one page at a
     * time.
     */
    @Get("finance/review/orders")
    Object getReviewOrders(@QueryMap Map<String, String> params, Continuation<? super ApiResult<ApiResponse<PagedDto<AuditOrderDto>>>> $completion);

    /**
     * The order id fills the {id} path segment, and approval sends no body.
     */
    @Post("finance/review/{id}/approve")
    Object approveOrder(@Path("id") int id, Continuation<? super ApiResult<ApiResponse<Object>>> $completion);

    /**
     * Unlike approve, reject also sends a string map as the request body.
     */
    @Post("finance/review/{id}/reject")
    Object rejectOrder(@Path("id") int id, @Body Map<String, String> body, Continuation<? super ApiResult<ApiResponse<Object>>> $completion);
}
