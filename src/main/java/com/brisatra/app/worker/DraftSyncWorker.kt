/*
 * Runs as a background WorkManager coroutine job that pushes locally stored drafts to the server.
 * It first hands order drafts to the repository, then walks feedback drafts that have pending
 * files. For each one it uploads the local files, registers the returned URLs as feedback photos,
 * and sends any unsynced note. uploadLocalFile turns a path into a server URL, and parsePending
 * turns the stored pending-files text into a list of paths. Any exception escaping either step
 * ends the run as a failure.
 */
package com.brisatra.app.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.customer.OrderDraftRepository
import app.db.tasks.FeedbackDraftDao
import b7.JsonArrayParser
import b7.JsonException
import b7.JsonTokener
import com.brisatra.app.data.remote.api.FeedbackPhotoBody
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.InstallApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 草稿同步 Worker
 * 同时处理施工记录的暂存内容和待上传附件
 */
class DraftSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: OrderDraftRepository,
    private val feedbackDraftDao: FeedbackDraftDao,
    private val installApi: InstallApi,
    private val fileApi: FileApi,
) : CoroutineWorker(context, params) {

    /**
     * The order drafts go first, so an exception there skips the feedback drafts for this run.
     * Result.failure tells WorkManager not to retry this request.
     */
    override suspend fun doWork(): Result {
        return try {
            // 1. 同步订单草稿
            val orderResult = repository.syncDrafts()

            // 2. 同步施工记录暂存
            val feedbackResult = syncFeedbackDrafts()

            Log.d(TAG, "草稿同步完成，订单 $orderResult 条，施工记录 $feedbackResult 条")
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "草稿同步失败", e)
            Result.failure()
        }
    }

    /**
     * 扫描有待上传文件的施工记录暂存，自动上传并登记。
     * 支持增量上传：登记成功后，已上传的几张才从 pendingFiles 删除，本地文件随之删除。
     */
    private suspend fun syncFeedbackDrafts(): Int {
        // Counts each photo registered plus each note accepted, so one draft can add several.
        var syncedCount = 0
        val allDrafts = feedbackDraftDao.getAllWithPendingFiles()

        for (draft in allDrafts) {
            // Unreadable pending text parses to an empty list, so that draft skips the photo step
            // but still has its note sent.
            val pendingPaths = parsePending(draft.pendingFiles).toMutableList()

            // ── 上传待上传图片 ──
            if (pendingPaths.isNotEmpty()) {
                val uploadedUrls = mutableListOf<String>()
                val uploadedPaths = mutableListOf<String>()

                val iterator = pendingPaths.iterator()
                // Uploads in stored order and stops at the first failure. For example, with [a, b,
                // c] where b fails, a is uploaded and b and c stay pending in order.
                while (iterator.hasNext()) {
                    val path = iterator.next()
                    val url = uploadLocalFile(draft.taskId, path)
                    if (url != null) {
                        uploadedUrls.add(url)
                        uploadedPaths.add(path)
                        // 增量更新：每上传成功一张，先从本次的列表删除
                        iterator.remove()
                    } else {
                        // 上传失败，保留在列表，下次再试
                        break
                    }
                }

                // 将成功上传的图片 URL 通过 addFeedbackPhotos 登记
                if (uploadedUrls.isNotEmpty()) {
                    try {
                        val photos = uploadedUrls.map {
                            FeedbackPhotoBody(draft.stage, it)
                        }
                        // All URLs uploaded for this draft are registered in one call, each tagged
                        // with the draft's stage.
                        val photoResp = installApi.addFeedbackPhotos(draft.taskId, photos)
                        // Only once the photos are registered is the shortened list saved and are
                        // the local files deleted; a refused or failed call keeps both for the next run.
                        if (photoResp.isSuccessful) {
                            syncedCount += uploadedUrls.size
                            // Stores only the paths still left in pendingPaths, so on the next run
                            // the loop starts at the first file that failed.
                            feedbackDraftDao.updatePendingFiles(
                                draft.taskId,
                                draft.stage,
                                JsonArrayParser(pendingPaths).toString(),
                            )
                            // The return value of delete is ignored, so a file that cannot be
                            // removed is not reported.
                            uploadedPaths.forEach { File(it).delete() }
                        }
                    } catch (e: Exception) {
                        // Nothing is written back here, so the pending list is unchanged and the
                        // same files are uploaded again on the next run.
                        Log.e(TAG, "登记施工记录照片失败 task=${draft.taskId} stage=${draft.stage}", e)
                    }
                }
            }

            // ── 上传暂存文字 ──
            val noteContent = draft.note
            // A note marked "failed" is sent again on each run until the server accepts it. A null
            // note is never sent.
            if (draft.noteSyncStatus != "synced" && noteContent != null) {
                try {
                    val resp = installApi.saveFeedbackNote(
                        draft.taskId,
                        mapOf("stage" to draft.stage, "note" to noteContent),
                    )
                    if (resp.isSuccessful) {
                        feedbackDraftDao.updateNoteSyncStatus(draft.taskId, draft.stage, "synced")
                        syncedCount++
                    } else {
                        // Both a refused response and an exception leave the status as "failed".
                        feedbackDraftDao.updateNoteSyncStatus(draft.taskId, draft.stage, "failed")
                    }
                } catch (_: Exception) {
                    feedbackDraftDao.updateNoteSyncStatus(draft.taskId, draft.stage, "failed")
                }
            }
        }

        return syncedCount
    }

    // ── 上传本地文件，返回 URL ──
    private suspend fun uploadLocalFile(taskId: Int, localPath: String): String? {
        return try {
            val file = File(localPath)
            // A missing file returns null, and the caller treats that as a failed upload that
            // halts this draft's loop.
            if (!file.exists()) return null

            // Looks up the type for the file Uri and falls back to a generic binary type when none
            // is known.
            val mimeType = applicationContext.contentResolver.getType(
                android.net.Uri.fromFile(file)
            ) ?: "application/octet-stream"

            val filePart = MultipartBody.Part.createFormData("file", file.name,
                file.asRequestBody(mimeType.toMediaType()))
            // These form fields tie the upload to the install feedback of this task.
            val bizTypeBody = MultipartBody.Part.createFormData("biz_type", "install_feedback")
            val bizIdBody = MultipartBody.Part.createFormData("biz_id", taskId.toString())

            val resp = fileApi.uploadAny(filePart, bizTypeBody, bizIdBody)
            if (resp.isSuccessful) {
                // The local copy is kept here: syncFeedbackDrafts deletes it once the photo is registered.
                return resp.body()?.data?.url
            }
            // A refused response, or a successful one without a body, data or url, also yields
            // null.
            null
        } catch (e: Exception) {
            Log.e(TAG, "上传施工记录文件失败 $localPath", e)
            null
        }
    }

    /**
     * Reads an array with JsonTokener and accepts '(' as well as '[' to open it and ';' as well as
     * ',' between values. For example, ["a","b"] gives [a, b]. Any error yields an empty list
     * rather than an exception.
     */
    private fun parsePending(json: String?): List<String> {
        return try {
            if (json.isNullOrBlank()) return emptyList()
            val tokener = JsonTokener(json)
            val values = ArrayList<Any?>()
            // 数组可以用 [] 或 () 包裹
            val closing = when (tokener.nextClean()) {
                '[' -> ']'
                '(' -> ')'
                else -> throw tokener.syntaxError("A JSONArray text must start with '['")
            }
            if (tokener.nextClean() != ']') {
                tokener.back()
                while (true) {
                    // A comma where a value is expected records a null, and that null later makes
                    // the whole parse fail.
                    if (tokener.nextClean() == ',') {
                        tokener.back()
                        values.add(null)
                    } else {
                        tokener.back()
                        values.add(tokener.nextValue())
                    }
                    when (val separator = tokener.nextClean()) {
                        ',', ';' -> {
                            // A separator followed directly by ']' ends the list, so a trailing
                            // comma is accepted.
                            if (tokener.nextClean() == ']') break
                            tokener.back()
                        }
                        ')', ']' -> {
                            // The closing bracket must match the opening one, so "(1]" is
                            // rejected.
                            if (separator != closing) {
                                throw tokener.syntaxError("Expected a '$closing'")
                            }
                            break
                        }
                        else -> throw tokener.syntaxError("Expected a ',' or ']'")
                    }
                }
            }
            (0 until values.size).map { index ->
                val value = values.getOrNull(index)
                    ?: throw JsonException("JSONArray[$index] not found.")
                // Each value is turned into text, so non-string entries such as numbers become
                // path strings.
                value.toString()
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    companion object {
        private const val TAG = "DraftSyncWorker"
        const val WORK_NAME = "draft_sync_work"
    }
}
