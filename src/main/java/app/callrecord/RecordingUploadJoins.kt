package app.callrecord

import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.CallApi
import com.brisatra.app.data.remote.api.CallLogDto
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.FollowUpDto
import com.brisatra.app.service.UploadRecordingService
import retrofit2.Response

// The back-fill calls with a value that may be null, as the recording's URL holder gives it (Gson leaves a null value out).

@Suppress("UNCHECKED_CAST")
suspend fun CallApi.updateOssUrl(id: Int, body: Map<String, String?>): Response<ApiResponse<CallLogDto>> =
    updateOssUrl(id, body.filterValues { it != null } as Map<String, String>)

@Suppress("UNCHECKED_CAST")
suspend fun CustomerApi.updateFollowUp(id: Int, followUpId: Int, body: Map<String, String?>): Response<ApiResponse<FollowUpDto>> =
    updateFollowUp(id, followUpId, body.filterValues { it != null } as Map<String, String>)

// UploadRecordingTask calls the service's companion uploads as members of the service, in its own argument order.

suspend fun UploadRecordingService.uploadRecordingAndBackfill(recordingFilePath: String, recordingId: Int, followUpId: Int, callLogId: Int) =
    UploadRecordingService.uploadRecordingAndBackfill(this, recordingFilePath, recordingId, followUpId, callLogId)

suspend fun UploadRecordingService.uploadFollowUpRecording(recordingId: Int, followUpId: Int, filePath: String) =
    UploadRecordingService.uploadFollowUpRecording(recordingId, followUpId, this, filePath)

suspend fun UploadRecordingService.uploadAndCreateCallLog(filePath: String, customerId: Int, phoneNumber: String, duration: Long, callDirection: String?, callLogId: Int) =
    UploadRecordingService.uploadAndCreateCallLog(this, filePath, customerId, phoneNumber, duration, callDirection ?: "outgoing", callLogId)
