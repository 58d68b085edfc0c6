/*
 * Passes the three u_2 values, in order, straight to the file API's upload and returns its result.
 */
package app.callrecord

import K6.u_2
import com.brisatra.app.service.UploadRecordingService

suspend fun uploadRecordingFile(
    service: UploadRecordingService,
    fileKeyRef: u_2,
    fileNameRef: u_2,
    fileRef: u_2
): Any? {
    return service.fileApi.upload(fileKeyRef, fileNameRef, fileRef)
}
