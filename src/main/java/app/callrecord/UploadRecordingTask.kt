package app.callrecord

import com.brisatra.app.service.UploadRecordingService

// Marks the recording as uploading, runs the matching upload, then stops the service for this start id.
class UploadRecordingTask(
    private val recordingId: String,
    private val callLogId: Int,
    private val followUpId: Int,
    private val service: UploadRecordingService,
    private val callDurationSeconds: Int,
    private val filePath: String,
    private val phoneNumber: String?,
    private val callStartTime: Long,
    private val startId: Int,
) {
    suspend fun run() {
        // The state is set before the upload begins, so the record shows as uploading while the
        // upload runs.
        com.brisatra.app.service.PendingUploadStore.setTaskState(recordingId, com.brisatra.app.service.PendingUploadStore.State.UPLOADING)
        // A positive call log id takes the backfill upload, else a positive follow-up id takes the
        // follow-up upload. Otherwise a new call log is created from the file path.
        when {
            callLogId > 0 -> {
                service.uploadRecordingAndBackfill(
                    recordingId, callDurationSeconds, followUpId, callLogId
                )
            }
            followUpId > 0 -> {
                service.uploadFollowUpRecording(callDurationSeconds, followUpId, recordingId)
            }
            else -> {
                service.uploadAndCreateCallLog(recordingId, callDurationSeconds, filePath, callStartTime, phoneNumber, callLogId)
            }
        }
        // This stops the service only if startId is still the latest start, so a newer start keeps
        // it running.
        service.stopSelf(startId)
    }
}
