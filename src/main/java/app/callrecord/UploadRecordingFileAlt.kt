/*
 * Makes the same single file API upload call, forwarding key, name and file values unchanged,
 * returning its result.
 */
package app.callrecord

import K6.u_2
import com.brisatra.app.service.UploadRecordingService

suspend fun uploadRecordingFileAlt(
    service: UploadRecordingService,
    fileKeyRef: u_2,
    fileNameRef: u_2,
    fileRef: u_2
): Any? {
    return service.fileApi.upload(fileKeyRef, fileNameRef, fileRef)
}
