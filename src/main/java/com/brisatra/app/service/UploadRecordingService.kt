/*
 * Runs recording uploads in the background. onStartCommand posts a silent notification, tries to
 * go foreground, reads the call details from the Intent extras and launches an upload task on an
 * IO coroutine scope. The companion functions do the upload work: each sends the audio file as
 * multipart form data with up to three attempts, turns the returned URL into a relative
 * "/uploads/..." path, and writes that path into a call log and/or follow-up record. Each outcome
 * is reported to PendingUploadStore under the file path, and the local file is deleted only after
 * the upload and its record writes succeed.
 */
package com.brisatra.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.brisatra.app.data.remote.api.CallApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.createCallLog
import com.brisatra.app.data.remote.api.updateCallLogOssUrl
import com.brisatra.app.data.remote.api.updateFollowUpRecordingUrl
import com.brisatra.app.data.remote.api.uploadFile
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import preferences.UserPreferences

/**
 * 录音上传服务（Foreground Service）
 *
 * 流程：
 * 1. 通过 Intent 接收录音文件路径、客户ID、通话信息
 * 2. 上传文件到 OSS（file API），获取 URL
 * 3. 上传成功后回填或创建通话记录，失败保留本地文件
 */
@AndroidEntryPoint
class UploadRecordingService : Hilt_UploadRecordingService() {

    /**
     * Hilt fills these in when the service is created. The companion functions reach these clients
     * through their service argument, so that instance must already be injected.
     */
    @Inject lateinit var fileApi: FileApi
    @Inject lateinit var callApi: CallApi
    @Inject lateinit var customerApi: CustomerApi
    @Inject lateinit var userPreferences: UserPreferences

    /**
     * SupervisorJob keeps one failed upload coroutine from cancelling others started by later
     * onStartCommand calls; Dispatchers.IO suits the file and network work.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Binding is refused, so the service is driven only through start Intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Each start request may launch its own upload, so several uploads can run at once in the
     * shared scope.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 创建通知，低优先级 Channel
        val channel = NotificationChannel("upload_recording", "录音上传服务", NotificationManager.IMPORTANCE_LOW)
        // Creating a channel with an existing id does not add a second one, so repeating this on
        // every start leaves a single channel.
        val mgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mgr.createNotificationChannel(channel)

        // 尝试启动 foreground service，失败时降级为普通服务运行（不 stopSelf）
        try {
            // The fixed notification id 2002 means repeated starts update one notification instead
            // of adding new ones.
            startForeground(2002, NotificationCompat.Builder(this, "upload_recording")
                .setContentTitle("正在上传录音")
                .setContentText("通话录音上传中...")
                .setSmallIcon(android.R.drawable.ic_menu_upload)
                .setSilent(true)
                .build())
        } catch (e: Exception) {
            // A failure here is only logged, and the upload still proceeds without foreground
            // status.
            Log.e("UploadRecordingService", "startForeground 失败，降级为普通 Service 运行", e)
        }

        // A null Intent or a missing file path leaves nothing to upload. Only this start request
        // is stopped, and START_NOT_STICKY keeps the system from restarting the service for it.
        val filePath = intent?.getStringExtra("file_path") ?: run { stopSelf(startId); return START_NOT_STICKY }
        val customerId = intent.getIntExtra("customer_id", -1)
        val phoneNumber = intent.getStringExtra("phone_number") ?: ""
        val duration = intent.getLongExtra("duration", 0L)
        val callDirection = intent.getStringExtra("call_direction") ?: "outgoing"
        // Both ids default to -1 when absent; the companion functions treat call log and follow-up
        // ids <= 0 as absent.
        val followUpId = intent.getIntExtra("follow_up_id", -1)
        val callLogId = intent.getIntExtra("call_log_id", -1)

        // The task gets startId along with the parsed extras. launch returns at once, so
        // onStartCommand does not wait for the upload.
        scope.launch {
            app.callrecord.UploadRecordingTask(filePath, callLogId, followUpId, this@UploadRecordingService, customerId, phoneNumber, callDirection, duration, startId).run()
        }

        // If the process is killed mid-upload, the system does not recreate the service.
        return START_NOT_STICKY
    }

    /**
     * The upload routines live in the companion and take the service as a parameter, so other code
     * in the same module can run them with a started instance.
     */
    companion object {

        /**
         * 上传录音文件到 OSS → 获取 URL → 回填 call_log.oss_url 或创建通话记录
         */
        internal suspend fun uploadAndCreateCallLog(
            service: UploadRecordingService,
            filePath: String,
            customerId: Int,
            phoneNumber: String,
            duration: Long,
            callDirection: String,
            callLogId: Int
        ) {
            // A missing file is final: it is marked FAILED with no retry, since no attempt could
            // succeed.
            val file = File(filePath)
            if (!file.exists()) {
                Log.e("UploadRecordingService", "录音文件不存在: $filePath")
                PendingUploadStore.updateTask(filePath, PendingUploadStore.State.FAILED, "文件不存在")
                return
            }

            // 获取当前登录用户 ID
            val currentUserId = service.userPreferences.getUserId()

            // 带重试的上传流程（最多3次）
            var lastError = ""
            // A timeout, HTTP error or exception waits 2 s after attempt 1 and 4 s after attempt
            // 2. Attempt 3 does not wait, and the loop falls through to the final FAILED update
            // below.
            for (attempt in 1..3) {
                try {
                    // 步骤1：上传文件获取URL
                    val requestBody = file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
                    // The request body and form parts are rebuilt inside the loop on every
                    // attempt.
                    val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
                    val bizTypePart = MultipartBody.Part.createFormData("biz_type", "call_recording")
                    // The business id sent with the file is the customer id here, not a recording
                    // id.
                    val bizIdPart = MultipartBody.Part.createFormData("biz_id", customerId.toString())

                    // withTimeoutOrNull turns a call that runs past 60 s into null instead of an
                    // exception. The next check treats that null as a retryable timeout.
                    val uploadResult = withTimeoutOrNull(60_000L) {
                        service.fileApi.uploadFile(part, bizTypePart, bizIdPart)
                    }

                    if (uploadResult == null) {
                        lastError = "上传超时(60s)"
                        if (attempt < 3) delay(2_000L * attempt)
                        continue
                    }

                    val body = uploadResult.body()
                    if (!uploadResult.isSuccessful || body == null) {
                        lastError = "HTTP ${uploadResult.code()}"
                        if (attempt < 3) delay(2_000L * attempt)
                        continue
                    }

                    val fileUrl = body.data?.url

                    // A successful reply without a URL is not retried: break skips the remaining
                    // attempts and reaches the final FAILED update with this message.
                    if (fileUrl.isNullOrBlank()) {
                        lastError = "未返回 URL"
                        break
                    }

                    // 去掉服务器前缀，统一为 /uploads/... 相对路径
                    val cleanBase = com.brisatra.app.BuildConfig.BASE_URL.removeSuffix("/")
                    // For example, "/api/v1/uploads/a.amr" loses "/api/v1" and the leading slash
                    // to become "uploads/a.amr", which ends as "/uploads/a.amr". A bare
                    // "rec/a.amr" becomes "/uploads/rec/a.amr". A URL starting with BASE_URL is
                    // first cut to its path.
                    val stripped = fileUrl.removePrefix(cleanBase).removePrefix("/api/v1").removePrefix("/")
                    val ossUrl = if (stripped.startsWith("uploads/")) "/${stripped}" else "/uploads/${stripped}"

                    // 步骤2：已有通话记录时回填 oss_url
                    if (callLogId > 0) {
                        // The record write is tried only once. Success deletes the file and marks
                        // SUCCESS; a timeout or HTTP error marks FAILED and keeps the file. Either
                        // way the return below ends further upload attempts.
                        val logResult = withTimeoutOrNull(30_000L) {
                            service.callApi.updateCallLogOssUrl(callLogId, ossUrl)
                        }
                        if (logResult != null && logResult.isSuccessful) {
                            file.delete()
                            PendingUploadStore.setTaskState(filePath, PendingUploadStore.State.SUCCESS)
                        } else {
                            PendingUploadStore.updateTask(filePath, PendingUploadStore.State.FAILED, "回填oss_url失败")
                        }
                        return
                    }

                    // 步骤3：否则创建通话记录
                    val createResult = withTimeoutOrNull(30_000L) {
                        // With no call log id, a new call log is created from the current user id,
                        // the local file path and the relative URL.
                        service.callApi.createCallLog(customerId, currentUserId, callDirection, phoneNumber, duration, filePath, ossUrl)
                    }
                    if (createResult != null && createResult.isSuccessful) {
                        file.delete()
                        PendingUploadStore.setTaskState(filePath, PendingUploadStore.State.SUCCESS)
                    } else {
                        PendingUploadStore.updateTask(filePath, PendingUploadStore.State.FAILED, "创建通话记录失败")
                    }
                    return
                } catch (e: Exception) {
                    // The backfill and create calls throw into this same catch, so an exception
                    // there leads to another full upload rather than a retry of only the record
                    // write.
                    lastError = e.message ?: e.javaClass.simpleName
                    Log.e("UploadRecordingService", "上传录音异常(第${attempt}次)", e)
                    if (attempt < 3) delay(2_000L * attempt)
                }
            }

            // Reached when all attempts timed out, failed over HTTP or threw, or when no URL came
            // back; lastError holds the last reason.
            PendingUploadStore.updateTask(filePath, PendingUploadStore.State.FAILED, lastError)
            Log.e("UploadRecordingService", "录音上传最终失败: $filePath, error=$lastError")
        }

        /**
         * 上传跟进录音到OSS + 更新follow_up记录的recordingUrl（带重试）
         */
        internal suspend fun uploadFollowUpRecording(
            recordingId: Int,
            followUpId: Int,
            service: UploadRecordingService,
            filePath: String
        ) {
            val file = File(filePath)
            if (!file.exists()) {
                Log.e("UploadRecordingService", "录音文件不存在: $filePath")
                PendingUploadStore.updateTask(filePath, PendingUploadStore.State.FAILED, "文件不存在")
                return
            }

            var lastError = ""
            for (attempt in 1..3) {
                try {
                    val requestBody = file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
                    val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
                    val bizTypePart = MultipartBody.Part.createFormData("biz_type", "call_recording")
                    // The business id here is the recording id.
                    val bizIdPart = MultipartBody.Part.createFormData("biz_id", recordingId.toString())
                    Log.d("UploadRecordingService", "上传跟进录音第${attempt}次: $filePath, followUpId=$followUpId")

                    val uploadResp = withTimeoutOrNull(60_000L) {
                        service.fileApi.uploadFile(part, bizTypePart, bizIdPart)
                    }

                    if (uploadResp == null) {
                        lastError = "上传超时(60s)"
                        if (attempt < 3) delay(2_000L * attempt)
                        continue
                    }

                    val body = uploadResp.body()
                    // The retry rules match uploadAndCreateCallLog. An HTTP error or empty body
                    // goes to the else branch below, which waits and loops.
                    if (uploadResp.isSuccessful && body != null) {
                        val fileUrl = body.data?.url
                        if (fileUrl.isNullOrBlank()) {
                            lastError = "未返回 URL"
                            break
                        }

                        val cleanBase = com.brisatra.app.BuildConfig.BASE_URL.removeSuffix("/")
                        val stripped = fileUrl.removePrefix(cleanBase).removePrefix("/api/v1").removePrefix("/")
                        val ossUrl = if (stripped.startsWith("uploads/")) "/${stripped}" else "/uploads/${stripped}"

                        // 上传成功后更新 follow_up 记录
                        val updateResp = withTimeoutOrNull(30_000L) {
                            // Writes the relative URL into the follow-up record identified by both
                            // the recording id and the follow-up id. This single write is not
                            // retried.
                            service.customerApi.updateFollowUpRecordingUrl(recordingId, followUpId, ossUrl)
                        }

                        // Timeout and HTTP failure get different messages; in both cases the file
                        // stays on disk.
                        if (updateResp == null) {
                            PendingUploadStore.updateTask(filePath, PendingUploadStore.State.FAILED, "更新recording_url超时")
                        } else if (updateResp.isSuccessful) {
                            file.delete()
                            PendingUploadStore.setTaskState(filePath, PendingUploadStore.State.SUCCESS)
                        } else {
                            PendingUploadStore.updateTask(filePath, PendingUploadStore.State.FAILED, "更新跟进记录 HTTP ${updateResp.code()}")
                        }
                        return
                    } else {
                        lastError = "HTTP ${uploadResp.code()}"
                        if (attempt < 3) delay(2_000L * attempt)
                    }
                } catch (e: Exception) {
                    // A throw from the follow-up update also lands here, so the next attempt
                    // uploads the whole file again.
                    lastError = e.message ?: e.javaClass.simpleName
                    Log.e("UploadRecordingService", "上传跟进录音异常(第${attempt}次)", e)
                    if (attempt < 3) delay(2_000L * attempt)
                }
            }

            PendingUploadStore.updateTask(filePath, PendingUploadStore.State.FAILED, lastError)
            Log.e("UploadRecordingService", "跟进录音上传最终失败: $filePath, error=$lastError")
        }

        /**
         * 上传录音 + 回填 call_log.oss_url 与 follow_up.recording_url
         */
        internal suspend fun uploadRecordingAndBackfill(
            service: UploadRecordingService,
            recordingFilePath: String,
            recordingId: Int,
            followUpId: Int,
            callLogId: Int
        ) {
            // Unlike the two functions above, this one keeps the upload retries apart from the
            // record writes, so a failed write never re-uploads the file.
            val file = File(recordingFilePath)
            if (!file.exists()) {
                Log.e("UploadRecordingService", "录音文件不存在: $recordingFilePath")
                PendingUploadStore.updateTask(recordingFilePath, PendingUploadStore.State.FAILED, "文件不存在")
                return
            }

            var lastError = ""
            // Stays null unless an attempt returns a non-blank URL; the check after the loop uses
            // this to tell success from failure.
            var fileUrl: String? = null

            // 步骤1：上传文件获取URL（带重试）
            for (attempt in 1..3) {
                try {
                    val requestBody = file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
                    val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
                    val bizTypePart = MultipartBody.Part.createFormData("biz_type", "call_recording")
                    val bizIdPart = MultipartBody.Part.createFormData("biz_id", recordingId.toString())
                    Log.d("UploadRecordingService", "上传录音第${attempt}次: ${file.name}, size=${file.length()}, callLogId=$callLogId, followUpId=$followUpId")

                    val uploadResp = withTimeoutOrNull(60_000L) {
                        service.fileApi.uploadFile(part, bizTypePart, bizIdPart)
                    }

                    if (uploadResp == null) {
                        lastError = "上传超时(60s)"
                        Log.e("UploadRecordingService", "录音上传超时: 第${attempt}次")
                        if (attempt < 3) delay(2_000L * attempt)
                        continue
                    }

                    val body = uploadResp.body()
                    if (uploadResp.isSuccessful && body != null) {
                        val url = body.data?.url
                        if (!url.isNullOrBlank()) {
                            val cleanBase = com.brisatra.app.BuildConfig.BASE_URL.removeSuffix("/")
                            val stripped = url.removePrefix(cleanBase).removePrefix("/api/v1").removePrefix("/")
                            fileUrl = if (stripped.startsWith("uploads/")) "/${stripped}" else "/uploads/${stripped}"
                            Log.d("UploadRecordingService", "录音上传成功: ${fileUrl}")
                            break
                        } else {
                            lastError = "未返回 URL"
                            break
                        }
                    } else {
                        lastError = "HTTP ${uploadResp.code()}"
                        // The error body is read here only so it can be logged.
                        Log.e("UploadRecordingService", "录音上传失败: ${uploadResp.code()}, ${uploadResp.errorBody()?.string()}")
                        if (attempt < 3) delay(2_000L * attempt)
                    }
                } catch (e: Exception) {
                    lastError = e.message ?: e.javaClass.simpleName
                    Log.e("UploadRecordingService", "上传录音异常(第${attempt}次)", e)
                    if (attempt < 3) delay(2_000L * attempt)
                }
            }

            // Covers three failed attempts and the missing-URL break.
            if (fileUrl == null) {
                PendingUploadStore.updateTask(recordingFilePath, PendingUploadStore.State.FAILED, lastError)
                Log.e("UploadRecordingService", "录音上传最终失败: $recordingFilePath, error=$lastError")
                return
            }

            // 步骤2：回填 call_log.oss_url
            var callLogOk = true
            // callLogOk starts true, so a non-positive call log id counts this step as done.
            // Example: callLogId = -1, recordingId = 3, followUpId = 5 skips this block and
            // deletes the file if the follow-up write succeeds.
            if (callLogId > 0) {
                callLogOk = false
                try {
                    val logResp = withTimeoutOrNull(30_000L) {
                        service.callApi.updateCallLogOssUrl(callLogId, fileUrl)
                    }
                    if (logResp != null && logResp.isSuccessful) {
                        callLogOk = true
                        Log.d("UploadRecordingService", "call_log.oss_url 回填成功: callLogId=$callLogId")
                    } else {
                        Log.w("UploadRecordingService", "call_log.oss_url 回填失败: ${logResp?.code()}")
                    }
                } catch (e: Exception) {
                    // Each step catches its own exceptions, so a failed call log write does not
                    // stop the follow-up write below.
                    Log.e("UploadRecordingService", "回填 call_log.oss_url 异常", e)
                }
            }

            // 步骤3：回填 follow_up.recording_url
            var followUpOk = true
            // Both ids must be positive; otherwise this step is skipped and counted as done.
            if (recordingId > 0 && followUpId > 0) {
                followUpOk = false
                try {
                    val fuResp = withTimeoutOrNull(30_000L) {
                        service.customerApi.updateFollowUpRecordingUrl(recordingId, followUpId, fileUrl)
                    }
                    if (fuResp != null && fuResp.isSuccessful) {
                        followUpOk = true
                        Log.d("UploadRecordingService", "follow_up.recording_url 回填成功: followUpId=$followUpId")
                    } else {
                        Log.w("UploadRecordingService", "follow_up.recording_url 回填失败: ${fuResp?.code()}")
                    }
                } catch (e: Exception) {
                    Log.e("UploadRecordingService", "回填 follow_up.recording_url 异常", e)
                }
            }

            // 只有文件上传成功 + 所有回填都成功，才删除文件
            if (callLogOk && followUpOk) {
                // If any write failed, timed out or threw, the file is kept and the message
                // records which step failed, e.g. "callLog=false, followUp=true".
                file.delete()
                PendingUploadStore.setTaskState(recordingFilePath, PendingUploadStore.State.SUCCESS)
                Log.d("UploadRecordingService", "录音上传与回填全部完成: $recordingFilePath")
            } else {
                PendingUploadStore.updateTask(recordingFilePath, PendingUploadStore.State.FAILED,
                    "回填未完全成功: callLog=$callLogOk, followUp=$followUpOk")
                Log.w("UploadRecordingService", "录音已上传但回填未完全成功，保留文件待重试: $recordingFilePath")
            }
        }

        /**
         * The content type depends only on the lowercased file extension, so "REC.M4A" maps to
         * audio/mp4. "amr-wb" and "awb" share one type, and any other extension, or none, falls
         * back to application/octet-stream.
         */
        private fun getMimeType(file: File): String {
            return when (file.extension.lowercase()) {
                "amr-wb" -> "audio/amr-wb"
                "amr" -> "audio/amr"
                "awb" -> "audio/amr-wb"
                "3gp" -> "audio/3gpp"
                "m4a" -> "audio/mp4"
                "aac" -> "audio/aac"
                "mp3" -> "audio/mpeg"
                "wav" -> "audio/wav"
                "ogg", "opus" -> "audio/ogg"
                else -> "application/octet-stream"
            }
        }
    }
}
