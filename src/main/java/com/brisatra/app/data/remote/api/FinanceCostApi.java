package com.brisatra.app.data.remote.api;

import app.delegate.ApiResult;

import rest.Body;
import rest.Get;
import rest.Post;
import rest.Path;
import rest.QueryMap;

import java.util.Map;

import kotlin.coroutines.Continuation;

/** 财务·费用 */
public interface FinanceCostApi {

    /**
     * All the read calls here take free-form query maps, so filters are passed as string values.
     */
    @Get("cost/stats")
    Object stats(@QueryMap Map<String, String> params, Continuation<? super ApiResult<ApiResponse<CostStatsDto>>> $completion);

    @Get("cost/records")
    Object records(@QueryMap Map<String, String> params, Continuation<? super ApiResult<ApiResponse<CostRecordListDto>>> $completion);

    @Get("cost/order-profit")
    Object orderProfit(@QueryMap Map<String, String> params, Continuation<? super ApiResult<ApiResponse<OrderProfitPagedDto>>> $completion);

    @Get("cost/records/reimburse-summary")
    Object reimburseSummary(@QueryMap Map<String, String> params, Continuation<? super ApiResult<ApiResponse<ReimburseSummaryDto>>> $completion);

    /**
     * The cost record id fills {id}, and the string-to-boolean map is sent as the body of the
     * reimbursement request.
     */
    @Post("cost/records/{id}/reimburse")
    Object reimburse(
            @Path("id") int id,
            @Body Map<String, Boolean> body,
            Continuation<? super ApiResult<ApiResponse<Object>>> $completion
    );
}
