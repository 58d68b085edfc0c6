package com.brisatra.app.data.remote.api

import okhttp3.MultipartBody
import retrofit2.Response

// The forms in which the recording upload calls the call, customer and file endpoints.

/** POST files/upload with the file, biz_type and biz_id parts. */
suspend fun FileApi.uploadFile(
    file: MultipartBody.Part,
    bizType: MultipartBody.Part,
    bizId: MultipartBody.Part
): Response<ApiResponse<FileRecordDto>> = upload(file, bizType, bizId)

/** PUT calls/{id}/oss-url {oss_url}. */
suspend fun CallApi.updateCallLogOssUrl(callLogId: Int, ossUrl: String): Response<ApiResponse<CallLogDto>> =
    updateOssUrl(callLogId, mapOf("oss_url" to ossUrl))

/** POST calls: the other party's number is the callee of an outgoing call and the caller of an incoming one. */
suspend fun CallApi.createCallLog(
    customerId: Int,
    salesId: Int?,
    callType: String,
    phoneNumber: String,
    duration: Long,
    localPath: String,
    ossUrl: String
): Response<ApiResponse<CallLogDto>> = create(
    mapOf(
        "customer_id" to customerId,
        "sales_id" to salesId,
        "caller_number" to if (callType == "incoming") phoneNumber else null,
        "callee_number" to if (callType == "incoming") null else phoneNumber,
        "call_type" to callType,
        "duration" to duration,
        "local_path" to localPath,
        "oss_url" to ossUrl
    )
)

/** PATCH customers/{id}/follow-ups/{followUpId} {recording_url}. */
suspend fun CustomerApi.updateFollowUpRecordingUrl(customerId: Int, followUpId: Int, recordingUrl: String): Response<ApiResponse<FollowUpDto>> =
    updateFollowUp(customerId, followUpId, mapOf("recording_url" to recordingUrl))
