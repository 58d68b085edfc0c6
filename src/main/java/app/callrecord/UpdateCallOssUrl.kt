/*
 * Replaces a call record's oss_url through the call API, sending only that one field.
 */
package app.callrecord

import com.brisatra.app.service.UploadRecordingService

suspend fun updateCallOssUrl(
    service: UploadRecordingService,
    callId: Int,
    ossUrl: String
): Any? {
    val body = mapOf("oss_url" to ossUrl)
    return service.callApi.updateOssUrl(callId, body)
}
