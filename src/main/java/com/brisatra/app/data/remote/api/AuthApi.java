package com.brisatra.app.data.remote.api;

import app.delegate.ApiResult;

import rest.Body;
import rest.Get;
import rest.Post;
import rest.Put;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Authentication endpoints written as suspend calls: each takes a continuation and returns an
 * Object that is either the result or a suspension marker.
 */
public interface AuthApi {

    @Post("auth/login")
    Object login(@Body LoginRequest body, Continuation<? super ApiResult<ApiResponse<LoginResponse>>> $completion);

    /**
     * Trades a refresh request for a new login response with the same shape that login returns.
     */
    @Post("auth/refresh")
    Object refresh(@Body RefreshRequest body, Continuation<? super ApiResult<ApiResponse<LoginResponse>>> $completion);

    @Get("auth/profile")
    Object getProfile(Continuation<? super ApiResult<ApiResponse<UserProfile>>> $completion);

    @Put("auth/profile")
    Object updateProfile(@Body Map<String, String> body, Continuation<? super ApiResult<ApiResponse<UserProfile>>> $completion);

    @Put("auth/password")
    Object changePassword(@Body Map<String, String> body, Continuation<? super ApiResult<ApiResponse<Object>>> $completion);
}
