package com.brisatra.app.data.remote.api;

import app.delegate.ApiResult;

import rest.Get;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UserApi {

    @Get("users/sales-list")
    Object getSalesList(Continuation<? super ApiResult<ApiResponse<List<SalesUserDto>>>> $completion);

    @Get("users/surveyor-list")
    Object getSurveyorList(Continuation<? super ApiResult<ApiResponse<List<SalesUserDto>>>> $completion);
}
