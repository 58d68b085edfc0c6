package com.brisatra.app.data.remote.api;

import app.delegate.ApiResult;

import rest.Body;
import rest.Get;
import rest.Post;
import rest.Query;

import java.util.List;

import kotlin.coroutines.Continuation;

/** 任务异常 */
public interface TaskExceptionApi {

    @Post("task-exceptions")
    Object create(@Body TaskExceptionCreateBody body, Continuation<? super ApiResult<ApiResponse<TaskExceptionDto>>> $completion);

    /**
     * biz_type and biz_id are sent as query parameters, and together they select the task whose
     * exceptions are listed.
     */
    @Get("task-exceptions/by-task")
    Object byTask(
            @Query("biz_type") String biz_type,
            @Query("biz_id") int biz_id,
            Continuation<? super ApiResult<ApiResponse<List<TaskExceptionDto>>>> $completion
    );
}
