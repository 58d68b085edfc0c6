/*
 * Declares the finance review endpoints: an overview, a paged list of orders under review, and
 * approve or reject of one order by id.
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

/** 财务审核 */
public interface FinanceApi {

    @GET("finance/overview")
    Object getOverview(Continuation<? super Response<ApiResponse<FinanceOverviewDto>>> $completion);

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a null key or value.
     */
    @GET("finance/review/orders")
    Object getReviewOrders(@QueryMap Map<String, String> params, Continuation<? super Response<ApiResponse<PagedDto<AuditOrderDto>>>> $completion);

    @POST("finance/review/{id}/approve")
    Object approveOrder(@Path("id") int id, Continuation<? super Response<ApiResponse<Object>>> $completion);

    /**
     * Uses the same id path as approve, but only reject sends a body map.
     */
    @POST("finance/review/{id}/reject")
    Object rejectOrder(@Path("id") int id, @Body Map<String, String> body, Continuation<? super Response<ApiResponse<Object>>> $completion);
}
