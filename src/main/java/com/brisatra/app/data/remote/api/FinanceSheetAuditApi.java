package com.brisatra.app.data.remote.api;

import app.delegate.ApiResult;

import rest.Body;
import rest.Get;
import rest.Post;
import rest.Path;
import rest.QueryMap;

import java.util.Map;

import kotlin.coroutines.Continuation;

/** 复尺单审核 */
public interface FinanceSheetAuditApi {

    @Get("measure-tasks/order-sheet-audits")
    Object getSheetAudits(@QueryMap Map<String, String> params, Continuation<? super ApiResult<ApiResponse<SheetAuditListDto>>> $completion);

    /**
     * A sheet has a single audit path by id, and any decision details go in the string map body.
     */
    @Post("measure-tasks/{id}/order-sheet/audit")
    Object auditSheet(@Path("id") int id, @Body Map<String, String> body, Continuation<? super ApiResult<ApiResponse<Object>>> $completion);
}
