/*
 * Declares one call that fetches the whole stage list and takes no parameters.
 */
package com.brisatra.app.data.remote.api;

import retrofit2.Response;

import retrofit2.http.GET;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface StageApi {
    @GET("stages")
    Object getStages(Continuation<? super Response<ApiResponse<List<StageDto>>>> $completion);
}
