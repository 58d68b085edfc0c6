/*
 * Sets recording_url on the customer and sales follow-up through the customer API, reading the
 * ref's element, possibly null, at call time.
 */
package app.callrecord

import com.brisatra.app.service.UploadRecordingService
import kotlin.jvm.internal.Ref

suspend fun updateFollowUpRecordingUrl(
    service: UploadRecordingService,
    customerId: Int,
    salesId: Int,
    recordingUrlRef: Ref.ObjectRef<String?>
): Any? {
    val body = mapOf("recording_url" to recordingUrlRef.element)
    return service.customerApi.updateFollowUp(customerId, salesId, body)
}
