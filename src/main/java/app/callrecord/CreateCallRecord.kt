/*
 * Creates a call record through the call API from ids, number, type, duration and recording
 * locations.
 */
package app.callrecord

import com.brisatra.app.service.UploadRecordingService

suspend fun createCallRecord(
    service: UploadRecordingService,
    customerId: Int,
    salesId: Int,
    calleeNumber: String,
    localPath: String,
    ossUrl: String,
    callType: String,
    duration: Long
): Any? {
    // For callType "incoming", calleeNumber fills both caller_number and callee_number; any other
    // type sends caller_number as null.
    val body = mapOf(
        "customer_id" to customerId,
        "sales_id" to salesId,
        "caller_number" to (if (callType == "incoming") calleeNumber else null),
        "callee_number" to calleeNumber,
        "call_type" to callType,
        "duration" to duration,
        "local_path" to localPath,
        "oss_url" to ossUrl
    )

    return service.callApi.create(body)
}
