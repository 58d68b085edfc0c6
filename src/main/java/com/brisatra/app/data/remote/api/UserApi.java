/*
 * Declares two parameterless user list calls, one for sales staff and one for surveyors, and both
 * decode into SalesUserDto items.
 */
package com.brisatra.app.data.remote.api;

import retrofit2.Response;

import retrofit2.http.GET;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UserApi {

    @GET("users/sales-list")
    Object getSalesList(Continuation<? super Response<ApiResponse<List<SalesUserDto>>>> $completion);

    @GET("users/surveyor-list")
    Object getSurveyorList(Continuation<? super Response<ApiResponse<List<SalesUserDto>>>> $completion);
}
