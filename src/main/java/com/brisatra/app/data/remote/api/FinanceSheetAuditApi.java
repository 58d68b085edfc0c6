/*
 * Declares two endpoints for sheet audits under measure tasks: a filtered list and a single audit
 * call.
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

/** 复尺单审核 */
public interface FinanceSheetAuditApi {

    @GET("measure-tasks/order-sheet-audits")
    Object getSheetAudits(@QueryMap Map<String, String> params, Continuation<? super Response<ApiResponse<SheetAuditListDto>>> $completion);

    /**
     * There is no separate approve or reject path here; everything beyond the id goes in the body
     * map.
     */
    @POST("measure-tasks/{id}/order-sheet/audit")
    Object auditSheet(@Path("id") int id, @Body Map<String, String> body, Continuation<? super Response<ApiResponse<Object>>> $completion);
}
