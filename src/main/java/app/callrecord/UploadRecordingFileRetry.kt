/*
 * Performs one file API upload with the given key, name and file values, returning whatever upload
 * yields.
 */
package app.callrecord

import K6.u_2
import com.brisatra.app.service.UploadRecordingService

suspend fun uploadRecordingFileRetry(
    service: UploadRecordingService,
    fileKeyRef: u_2,
    fileNameRef: u_2,
    fileRef: u_2
): Any? {
    return service.fileApi.upload(fileKeyRef, fileNameRef, fileRef)
}
