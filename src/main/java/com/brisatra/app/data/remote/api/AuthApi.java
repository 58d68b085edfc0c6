/*
 * Declares five auth endpoints as Retrofit calls in Kotlin suspend form: each takes a Continuation
 * last and returns Object, which is either the result or the coroutine suspension marker.
 */
package com.brisatra.app.data.remote.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface AuthApi {

    /**
     * Because the result is wrapped in Response, a non-2xx status comes back for inspection
     * instead of being thrown; login and refresh both yield a LoginResponse.
     */
    @POST("auth/login")
    Object login(@Body LoginRequest body, Continuation<? super Response<ApiResponse<LoginResponse>>> $completion);

    @POST("auth/refresh")
    Object refresh(@Body RefreshRequest body, Continuation<? super Response<ApiResponse<LoginResponse>>> $completion);

    @GET("auth/profile")
    Object getProfile(Continuation<? super Response<ApiResponse<UserProfile>>> $completion);

    @PUT("auth/profile")
    Object updateProfile(@Body Map<String, String> body, Continuation<? super Response<ApiResponse<UserProfile>>> $completion);

    @PUT("auth/password")
    Object changePassword(@Body Map<String, String> body, Continuation<? super Response<ApiResponse<Object>>> $completion);
}
