/*
 * Declares the cost endpoints: four GETs that take free-form query maps and return stats, records,
 * per-order profit and a reimbursement summary, plus one POST that acts on a single record by id.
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

/** 财务·费用 */
public interface FinanceCostApi {

    @GET("cost/stats")
    Object stats(@QueryMap Map<String, String> params, Continuation<? super Response<ApiResponse<CostStatsDto>>> $completion);

    @GET("cost/records")
    Object records(@QueryMap Map<String, String> params, Continuation<? super Response<ApiResponse<CostRecordListDto>>> $completion);

    @GET("cost/order-profit")
    Object orderProfit(@QueryMap Map<String, String> params, Continuation<? super Response<ApiResponse<OrderProfitPagedDto>>> $completion);

    @GET("cost/records/reimburse-summary")
    Object reimburseSummary(@QueryMap Map<String, String> params, Continuation<? super Response<ApiResponse<ReimburseSummaryDto>>> $completion);

    /**
     * Unlike the other calls in this group, the body maps its keys to Boolean values; the id fills
     * the {id} segment of the path.
     */
    @POST("cost/records/{id}/reimburse")
    Object reimburse(
            @Path("id") int id,
            @Body Map<String, Boolean> body,
            Continuation<? super Response<ApiResponse<Object>>> $completion
    );
}
