package com.brisatra.app.data.remote.api;

import app.delegate.ApiResult;

import rest.Get;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface StageApi {
    /**
     * Takes no parameters and returns the whole stage list in one response.
     */
    @Get("stages")
    Object getStages(Continuation<? super ApiResult<ApiResponse<List<StageDto>>>> $completion);
}
