/*
 * Sets the follow-up's recording_url from a non-null string; here the service parameter follows
 * both ids.
 */
package app.callrecord

import com.brisatra.app.service.UploadRecordingService

suspend fun updateFollowUpRecordingUrlAlt(
    customerId: Int,
    salesId: Int,
    service: UploadRecordingService,
    ossUrl: String
): Any? {
    val body = mapOf("recording_url" to ossUrl)
    return service.customerApi.updateFollowUp(customerId, salesId, body)
}
