package com.brisatra.app.data.remote.api;

import multipart.MultipartPart;

import app.delegate.ApiResult;

import rest.Multipart;
import rest.Post;
import rest.Part;

import kotlin.coroutines.Continuation;

public interface FileApi {

    /**
     * The file, its business type and its business id travel as three separate parts of one
     * multipart request.
     */
    @Multipart
    @Post("files/upload")
    Object upload(
            @Part MultipartPart file,
            @Part MultipartPart biz_type,
            @Part MultipartPart biz_id,
            Continuation<? super ApiResult<ApiResponse<FileRecordDto>>> $completion
    );

    /**
     * Same as upload, but the file is tied to a description and an expiry in days instead of a
     * business record.
     */
    @Multipart
    @Post("files/upload-any")
    Object uploadAny(
            @Part MultipartPart file,
            @Part MultipartPart description,
            @Part MultipartPart expire_days,
            Continuation<? super ApiResult<ApiResponse<FileRecordDto>>> $completion
    );
}
