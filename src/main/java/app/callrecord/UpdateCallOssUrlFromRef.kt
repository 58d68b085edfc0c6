/*
 * Updates a call's oss_url through the call API, using the ref's current element, which may be
 * null.
 */
package app.callrecord

import com.brisatra.app.service.UploadRecordingService
import kotlin.jvm.internal.Ref

suspend fun updateCallOssUrlFromRef(
    service: UploadRecordingService,
    callId: Int,
    ossUrlRef: Ref.ObjectRef<String?>
): Any? {
    val body = mapOf("oss_url" to ossUrlRef.element)
    return service.callApi.updateOssUrl(callId, body)
}
