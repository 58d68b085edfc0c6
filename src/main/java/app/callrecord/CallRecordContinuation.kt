/*
 * Resumes call-record handling by calling handleCallRecord with both arguments null.
 */
package app.callrecord

import com.brisatra.app.service.CallRecordService

suspend fun resumeHandleCallRecord(service: CallRecordService): Any? {
    return service.handleCallRecord(null, null)
}
