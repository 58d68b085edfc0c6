/*
 * Declares calls that create a task exception from a body and list the exceptions of one task.
 */
package com.brisatra.app.data.remote.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import kotlin.coroutines.Continuation;

/** 任务异常 */
public interface TaskExceptionApi {

    @POST("task-exceptions")
    Object create(@Body TaskExceptionCreateBody body, Continuation<? super Response<ApiResponse<TaskExceptionDto>>> $completion);

    /**
     * The task is named by the biz_type and biz_id query parameters, and Retrofit omits a null
     * biz_type from the URL.
     */
    @GET("task-exceptions/by-task")
    Object byTask(
            @Query("biz_type") String biz_type,
            @Query("biz_id") int biz_id,
            Continuation<? super Response<ApiResponse<List<TaskExceptionDto>>>> $completion
    );
}
