/*
 * Declares two multipart upload endpoints, each sending a file plus two extra parts and yielding
 * the stored FileRecordDto.
 */
package com.brisatra.app.data.remote.api;

import okhttp3.MultipartBody;

import retrofit2.Response;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import kotlin.coroutines.Continuation;

public interface FileApi {

    @Multipart
    @POST("files/upload")
    Object upload(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part biz_type,
            @Part MultipartBody.Part biz_id,
            Continuation<? super Response<ApiResponse<FileRecordDto>>> $completion
    );

    @Multipart
    @POST("files/upload-any")
    Object uploadAny(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part description,
            @Part MultipartBody.Part expire_days,
            Continuation<? super Response<ApiResponse<FileRecordDto>>> $completion
    );
}
