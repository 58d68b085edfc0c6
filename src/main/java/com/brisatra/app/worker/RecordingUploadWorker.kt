/*
 * Retries queued call recordings: doWork takes the PENDING or FAILED tasks from PendingUploadStore
 * that are still within the retry limit and uploads them one after another. Each upload marks its
 * task UPLOADING, sends the file as multipart within 60 seconds, turns the returned URL into an
 * /uploads/ path and writes it into the call log, the follow-up, or a new call log. The task ends
 * as SUCCESS with its local file deleted, or as FAILED with a reason, and a cancelled run puts it
 * back to PENDING.
 */
package com.brisatra.app.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.CallApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.createCallLog
import com.brisatra.app.data.remote.api.updateCallLogOssUrl
import com.brisatra.app.data.remote.api.updateFollowUpRecordingUrl
import com.brisatra.app.data.remote.api.uploadFile
import com.brisatra.app.service.PendingUploadStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import preferences.UserPreferences
import java.io.File

/**
 * 录音补传 Worker（McrmApplication 每 15 分钟调度一次，启动时再跑一次）
 * 把 PendingUploadStore 中未成功的录音按 UploadRecordingService 的流程再上传一次：
 * 上传文件 → 回填 call_log.oss_url / follow_up.recording_url，或创建通话记录。
 */
class RecordingUploadWorker(
    context: Context,
    params: WorkerParameters,
    private val fileApi: FileApi,
    private val callApi: CallApi,
    private val customerApi: CustomerApi,
    private val userPreferences: UserPreferences,
) : CoroutineWorker(context, params) {

    /**
     * The filter lets a retryCount equal to MAX_RETRIES through, so a task at 10 is tried again
     * and one at 11 is not. The run reports success even when some uploads fail, so failed tasks
     * wait for the next scheduled run.
     */
    override suspend fun doWork(): Result {
        // Tasks past the retry limit stay FAILED; a task another upload is running stays alone.
        val tasks = PendingUploadStore.tasksByFilePath.values.filter {
            (it.state == PendingUploadStore.State.PENDING || it.state == PendingUploadStore.State.FAILED) && it.retryCount <= MAX_RETRIES
        }
        for (task in tasks) {
            upload(task)
        }
        Log.d(TAG, "录音补传完成，共 ${tasks.size} 条")
        return Result.success()
    }

    private suspend fun upload(task: PendingUploadStore.Task) {
        val filePath = task.filePath
        val file = File(filePath)
        // A vanished file can never upload, so the task is marked FAILED at once without any
        // network call.
        if (!file.exists()) {
            PendingUploadStore.updateTask(filePath, PendingUploadStore.State.FAILED, "文件不存在")
            return
        }
        // UPLOADING keeps the task out of other runs' filter while this one works on it.
        PendingUploadStore.setTaskState(filePath, PendingUploadStore.State.UPLOADING)
        val error = try {
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mimeType(file).toMediaTypeOrNull()))
            val bizTypePart = MultipartBody.Part.createFormData("biz_type", "call_recording")
            val bizIdPart = MultipartBody.Part.createFormData("biz_id", task.customerId.toString())
            // withTimeoutOrNull returns null after 60 seconds, and the first branch below reports
            // that as a timeout.
            val uploadResp = withTimeoutOrNull(60_000L) { fileApi.uploadFile(part, bizTypePart, bizIdPart) }
            val url = uploadResp?.body()?.data?.url
            // Branch order matters: null is checked before isSuccessful, and a blank URL counts as
            // an error even on HTTP success.
            when {
                uploadResp == null -> "上传超时(60s)"
                !uploadResp.isSuccessful -> "HTTP ${uploadResp.code()}"
                url.isNullOrBlank() -> "未返回 URL"
                else -> backfill(task, ossPath(url))
            }
        } catch (e: CancellationException) {
            PendingUploadStore.setTaskState(filePath, PendingUploadStore.State.PENDING)
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "录音补传异常: $filePath", e)
            // Any other exception becomes the stored reason, using the class name when the
            // exception has no message.
            e.message ?: e.javaClass.simpleName
        }
        if (error == null) {
            // The local file is deleted only after both the upload and the backfill have
            // succeeded.
            file.delete()
            PendingUploadStore.setTaskState(filePath, PendingUploadStore.State.SUCCESS)
        } else {
            PendingUploadStore.updateTask(filePath, PendingUploadStore.State.FAILED, error)
        }
    }

    /** Writes the uploaded path where the task's ids point; null when every write succeeded, else the reason. */
    private suspend fun backfill(task: PendingUploadStore.Task, ossUrl: String): String? {
        // When neither id is known, a new call log is created carrying both the local path and the
        // uploaded path.
        if (task.callLogId <= 0 && task.followUpId <= 0) {
            val userId = userPreferences.getUserId()
            val resp = withTimeoutOrNull(30_000L) {
                callApi.createCallLog(task.customerId, userId, task.callDirection, task.phoneNumber, task.duration, task.filePath, ossUrl)
            }
            return if (resp != null && resp.isSuccessful) null else "创建通话记录失败"
        }
        // Both ids may be set; the call log is written first, and a failure there returns before
        // the follow-up is tried.
        if (task.callLogId > 0) {
            val resp = withTimeoutOrNull(30_000L) { callApi.updateCallLogOssUrl(task.callLogId, ossUrl) }
            if (resp == null || !resp.isSuccessful) return "回填oss_url失败"
        }
        if (task.followUpId > 0) {
            val resp = withTimeoutOrNull(30_000L) { customerApi.updateFollowUpRecordingUrl(task.customerId, task.followUpId, ossUrl) }
            if (resp == null || !resp.isSuccessful) return "更新跟进记录失败"
        }
        return null
    }

    /** The returned URL as a path under /uploads/, as UploadRecordingService stores it. */
    private fun ossPath(fileUrl: String): String {
        // For example, BASE_URL + "/api/v1/uploads/a.amr" loses the base, then /api/v1, then the
        // leading slash, and becomes "/uploads/a.amr", while a bare "rec/a.amr" becomes
        // "/uploads/rec/a.amr". The base's trailing slash is removed first so the /api/v1 step
        // still sees its leading slash.
        val stripped = fileUrl.removePrefix(BuildConfig.BASE_URL.removeSuffix("/")).removePrefix("/api/v1").removePrefix("/")
        return if (stripped.startsWith("uploads/")) "/$stripped" else "/uploads/$stripped"
    }

    /**
     * Matches on the lowercased extension, so "CALL.M4A" gives audio/mp4, and unknown extensions
     * are sent as application/octet-stream.
     */
    private fun mimeType(file: File): String = when (file.extension.lowercase()) {
        "amr-wb", "awb" -> "audio/amr-wb"
        "amr" -> "audio/amr"
        "3gp" -> "audio/3gpp"
        "m4a" -> "audio/mp4"
        "aac" -> "audio/aac"
        "mp3" -> "audio/mpeg"
        "wav" -> "audio/wav"
        "ogg", "opus" -> "audio/ogg"
        else -> "application/octet-stream"
    }

    companion object {
        private const val TAG = "RecordingUploadWorker"

        /** The retry count up to which the follow-up list still shows a recording as uploading. */
        private const val MAX_RETRIES = 10
    }
}
