/*
 * Loads an installation's feedback sheet and keeps its note and photos in step between a local
 * draft store and the server. start(installId) must run first: it sets the id that every API and
 * DAO call uses, loads the note and the sheet, and registers a network callback that replays
 * queued stages once the device comes back online. Notes are written locally at once and sent to
 * the server after a 600 ms pause. Photos are either uploaded at once or copied into a local queue
 * that uploadPending sends later. All of this state lives in flows the screen observes, with API
 * failures reported through _errorMessage via errorMessageOf.
 */
package app.aftersale.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import app.db.tasks.FeedbackDraftDao
import com.brisatra.app.data.remote.api.FeedbackPhotoBody
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.InstallApi
import com.brisatra.app.data.remote.api.WorkerSheetDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import retrofit2.Response
import java.io.File

/**
 * appContext supplies the connectivity manager, the content resolver used for staging and MIME
 * lookup, and the files directory that holds the upload queue.
 */
class FeedbackViewModel(
    internal val installApi: InstallApi,
    private val fileApi: FileApi,
    internal val draftDao: FeedbackDraftDao,
    private val appContext: Context
) : ViewModel() {

    /**
     * Holds NoneResult until the first load, then either SuccessResult wrapping a WorkerSheetDto
     * or ErrorResult with a message; it is typed Any so it can carry each of these.
     */
    internal val _sheet = MutableStateFlow<Any>(NoneResult)
    val sheet: StateFlow<Any> = _sheet.asStateFlow()

    /**
     * Stages whose queued upload is running right now; uploadPending adds a stage on entry and
     * removes it in its finally block, so a second call for the same stage returns at once.
     */
    private val _pendingFiles = MutableStateFlow<Set<String>>(emptySet())
    val pendingFiles: StateFlow<Set<String>> = _pendingFiles.asStateFlow()

    /** This install's local drafts and the count of files they still wait to upload (app.dashboard2.EventCollector kind 9). */
    val drafts = MutableStateFlow<List<com.brisatra.app.data.local.entity.FeedbackDraftEntity>>(emptyList())
    val pendingFileCount = MutableStateFlow(0)

    private val _errorMessage = MutableStateFlow<String?>(null)
    /**
     * Exposed as mutable so observers can clear it after showing it; it carries both error texts
     * and uploadPending's count of uploaded files.
     */
    val errorMessage: MutableStateFlow<String?> get() = _errorMessage

    private val _saving = MutableStateFlow(false)
    val saving: MutableStateFlow<Boolean> get() = _saving

    private val _uploading = MutableStateFlow(false)
    val uploading: MutableStateFlow<Boolean> get() = _uploading

    /**
     * One of "pre", "doing" or "post"; LoadWorkerSheetCoroutine recomputes it only while it is
     * still "pre", so a reload never moves the stage back.
     */
    private val _stage = MutableStateFlow("pre")
    val stage: StateFlow<String> = _stage.asStateFlow()

    internal val _files = MutableStateFlow<List<*>>(emptyList<Any?>())
    val files: StateFlow<List<*>> = _files.asStateFlow()

    /**
     * Stages that have files waiting in the draft, each listed once; LoadRetryCoroutine walks this
     * list when the network returns.
     */
    private val _queue = MutableStateFlow<List<String>>(emptyList())
    val queue: StateFlow<List<String>> = _queue.asStateFlow()

    /**
     * Number of uris handled so far in the current direct upload, counted whether or not each one
     * succeeded, and reset to 0 when the upload ends.
     */
    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress.asStateFlow()

    private val _online = MutableStateFlow(true)
    val online: StateFlow<Boolean> = _online.asStateFlow()

    private val _message = MutableStateFlow("")
    private val _uris = MutableStateFlow<List<String>>(emptyList())

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    private val _note = MutableStateFlow("")
    val note: StateFlow<String> = _note.asStateFlow()

    /**
     * Stays 0 until start sets it, and every request and draft key uses it.
     */
    internal var installId: Int = 0

    /**
     * Keyed by stage name for debounced note submits and by "drafts" for the draft load; the
     * previous job under a key is cancelled before a new one is launched, leaving one live job per
     * key.
     */
    private val jobs = mutableMapOf<String, Job>()
    private var networkCallback: NetworkStateCallback? = null

    /**
     * The id is set before anything is launched because each coroutine reads it. The callback is
     * registered only while none is held, so calling start again reloads data without registering
     * twice.
     */
    fun start(installId: Int) {
        this.installId = installId
        viewModelScope.launch { LoadCoroutine() }
        jobs["drafts"]?.cancel()
        jobs["drafts"] = viewModelScope.launch { loadDraftsCoroutine() }
        if (networkCallback == null) {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (cm != null) {
                // Seeding _online before registering means that if the platform reports the
                // current network on registration, onAvailable sees wasOnline as true and does not
                // start a retry.
                val netActive = cm.activeNetwork != null
                _online.value = netActive
                val cb = NetworkStateCallback(cm)
                try {
                    cm.registerDefaultNetworkCallback(cb)
                    // Stored only after registration succeeds, so onCleared unregisters only a
                    // callback that was registered and a later start can try again.
                    networkCallback = cb
                } catch (e: Throwable) {
                }
            }
        }
        viewModelScope.launch { LoadWorkerSheetCoroutine() }
    }

    /**
     * Returns early when no callback was registered, and ignores errors from unregistering.
     */
    override fun onCleared() {
        val cb = networkCallback ?: return
        (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let {
            try { it.unregisterNetworkCallback(cb) } catch (e: Throwable) {}
        }
    }

    private inner class NetworkStateCallback(
        private val cm: ConnectivityManager
    ) : ConnectivityManager.NetworkCallback() {
        /**
         * Only a change from offline to online launches the retry, so onAvailable calls for
         * further networks while already online do not replay the queue again.
         */
        override fun onAvailable(network: Network) {
            val wasOnline = _online.value
            _online.value = true
            if (!wasOnline) {
                viewModelScope.launch { LoadRetryCoroutine() }
            }
        }

        /**
         * Checks activeNetwork again instead of setting false, because losing one network can
         * leave another one active.
         */
        override fun onLost(network: Network) {
            _online.value = cm.activeNetwork != null
        }
    }

    /**
     * Retries only the current stage, whereas the network callback retries every stage in _queue.
     */
    fun retryPending() {
        viewModelScope.launch { RetryPendingCoroutine() }
    }

    private suspend fun RetryPendingCoroutine() {
        uploadPending(_stage.value)
    }

    /**
     * A non-2xx response and a 2xx response without data both give ErrorResult with the HTTP code.
     * Any exception, including one from the DAO after success, replaces the sheet with ErrorResult
     * carrying the exception message.
     */
    suspend fun LoadWorkerSheetCoroutine() {
        try {
            val resp = installApi.getWorkerSheet(installId)
            val sheetDto: WorkerSheetDto? = resp.body()?.data
            if (!resp.isSuccessful) {
                _sheet.value = ErrorResult("加载失败(" + resp.code() + ")")
                return
            }
            if (sheetDto == null) {
                _sheet.value = ErrorResult("加载失败(" + resp.code() + ")")
                return
            }
            _sheet.value = SuccessResult(sheetDto)
            // The note draft is stored under the key "_note", not under a stage name.
            val localDraft = draftDao.getDraft(installId, "_note")
            val localNote = localDraft?.note
            // an unsynced local note wins over the server copy
            _note.value = if (localDraft?.noteSyncStatus == "synced" || localNote == null) {
                // Example: a local note "abc" with status "synced" and a server note "xyz" gives
                // "xyz"; with no note in either place the result is "".
                sheetDto.feedback?.complete_note ?: localNote ?: ""
            } else {
                localNote
            }
            if (_stage.value == "pre") {
                // If the sheet has no phase_progress, the stage stays "pre".
                val p = sheetDto.feedback?.phase_progress ?: return
                // A phase counts as done only when done >= total and total > 0. Example: pre 3/3
                // and doing 1/2 give "doing"; pre 3/3 and doing 2/2 give "post"; pre 0/0 stays
                // "pre".
                val preDone = (p["pre"]?.done ?: 0) >= (p["pre"]?.total ?: 0) && (p["pre"]?.total ?: 0) > 0
                val doingDone = (p["doing"]?.done ?: 0) >= (p["doing"]?.total ?: 0) && (p["doing"]?.total ?: 0) > 0
                _stage.value = when {
                    !preDone -> "pre"
                    doingDone -> "post"
                    else -> "doing"
                }
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Load feedback sheet error", e)
            _sheet.value = ErrorResult(e.message ?: "网络错误")
        }
    }

    /**
     * Takes a snapshot of the queue and uploads its stages one after another.
     */
    private suspend fun LoadRetryCoroutine() {
        val queuedStages = _queue.value
        queuedStages.forEach { uploadPending(it) }
    }

    private suspend fun LoadCoroutine() {
        _note.value = draftDao.getDraft(installId, "_note")?.note ?: ""
    }

    private suspend fun DraftSaver(stage: String, note: String) {
        draftDao.saveNote(installId, stage, note)
    }

    private suspend fun DelayedDraftSubmit(stage: String, note: String) {
        delay(600)
        saveNote(stage, note)
    }

    /**
     * The local save runs at once and is never cancelled. The server save is debounced per stage:
     * calls at 0, 200 and 500 ms send only the last note, at about 1100 ms.
     */
    fun saveStage(stage: String, note: String) {
        viewModelScope.launch { DraftSaver(stage, note) }
        jobs[stage]?.cancel()
        jobs[stage] = viewModelScope.launch { DelayedDraftSubmit(stage, note) }
    }

    /**
     * Marks the draft "synced" on a 2xx reply and "failed" on any other reply or an exception;
     * LoadWorkerSheetCoroutine reads this status to decide whether the local note overrides the
     * server copy.
     */
    internal suspend fun saveNote(stage: String, note: String) {
        try {
            val responseMsg = installApi.saveFeedbackNote(installId, mapOf("stage" to stage, "note" to note))
            val status = if (responseMsg.isSuccessful) "synced" else "failed"
            draftDao.updateNoteSyncStatus(installId, stage, status)
        } catch (e: Exception) {
            draftDao.updateNoteSyncStatus(installId, stage, "failed")
        }
    }

    /**
     * In queue mode, uris that cannot be staged are dropped without a message. In direct mode,
     * each uri is staged and uploaded in turn: with three uris where the second fails, progress
     * goes 1, 2, 3 and two URLs are registered. Exceptions are only logged.
     */
    private suspend fun UploadCoroutine(stage: String, uris: List<Uri>, queueOnly: Boolean) {
        _uploading.value = true
        try {
            if (queueOnly) {
                // keep local copies in the draft; uploadPending sends them later
                val pending = parseFileList(draftDao.getDraft(installId, stage)?.pendingFiles).toMutableList()
                for (uri in uris) {
                    stageFile(uri)?.let { pending.add(it) }
                }
                draftDao.updatePendingFiles(installId, stage, JSONArray(pending).toString())
                if (!_queue.value.contains(stage)) _queue.value = _queue.value + stage
                return
            }
            val uploadedUrls = mutableListOf<String>()
            for ((index, uri) in uris.withIndex()) {
                val result = uploadStagedFile(uri)
                if (result != null) {
                    uploadedUrls.add(result)
                }
                _progress.value = index + 1
            }
            // When no file uploaded, no photos are registered and no message is set.
            if (uploadedUrls.isEmpty()) return
            val response = installApi.addFeedbackPhotos(installId, uploadedUrls.map { FeedbackPhotoBody(stage, it) })
            if (response.isSuccessful) {
                LoadWorkerSheetCoroutine()
            } else {
                _errorMessage.value = errorMessageOf(response)
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Upload files error", e)
        } finally {
            _progress.value = 0
            _uploading.value = false
        }
    }

    /**
     * Sends three multipart parts: the file, the fixed biz type and the install id. It returns
     * null for a missing file, a non-2xx reply, a body without a url, or an exception.
     */
    suspend fun uploadLocalFile(localPath: String): String? {
        try {
            val file = File(localPath)
            if (!file.exists()) {
                return null
            }
            // Falls back to application/octet-stream when the resolver reports no type for the
            // file uri.
            val mediaType = appContext.contentResolver.getType(Uri.fromFile(file)) ?: "application/octet-stream"
            val requestBody = file.asRequestBody(mediaType.toMediaTypeOrNull())
            val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestBody)
            val bizTypePart: MultipartBody.Part = MultipartBody.Part.createFormData("biz_type", "install_feedback")
            val bizIdPart: MultipartBody.Part = MultipartBody.Part.createFormData("biz_id", installId.toString())
            val response = fileApi.uploadAny(filePart, bizTypePart, bizIdPart)
            if (response.isSuccessful) {
                // The local copy is kept: its caller deletes it once the file's use is settled
                // (uploadStagedFile at once, uploadPending after the photos are registered).
                return response.body()?.data?.url
            }
            return null
        } catch (e: Exception) {
            Log.e("BRISATRA", "Upload local file error", e)
            return null
        }
    }

    /**
     * Copies a picked uri into filesDir/feedback_queue and returns the copy's absolute path, or
     * null when the stream cannot be opened or any step throws.
     */
    fun stageFile(uri: Uri): String? {
        val resolver = try {
            appContext.contentResolver
        } catch (e: Exception) {
            Log.e("BRISATRA", "Stage file error", e)
            return null
        }
        var displayName: String? = null
        try {
            appContext.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIdx = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                if (nameIdx >= 0 && cursor.moveToFirst()) {
                    displayName = cursor.getString(nameIdx)
                }
            }
        } catch (e: Exception) {
            // a failed lookup falls back to the uri's path
            displayName = null
        }
        try {
            // The name is the display name, else the uri's last path segment, cut after the last
            // '/'; if that is empty it becomes "fb_" plus the current millis.
            val name = (displayName ?: uri.lastPathSegment)?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }
                ?: ("fb_" + System.currentTimeMillis())
            val dir = File(appContext.filesDir, "feedback_queue")
            dir.mkdirs()
            // A millis prefix keeps two picks with the same name apart, e.g. "123_IMG_1.jpg" and
            // "456_IMG_1.jpg".
            val dest = File(dir, "${System.currentTimeMillis()}_$name")
            // Refuses any name whose canonical path does not sit directly inside feedback_queue.
            if (dest.canonicalFile.parentFile != dir.canonicalFile) {
                Log.e("BRISATRA", "Stage file error: invalid file name")
                return null
            }
            val inputStream = resolver.openInputStream(uri)
            if (inputStream != null) {
                inputStream.use { `in` ->
                    dest.outputStream().use { out ->
                        `in`.copyTo(out)
                    }
                }
                return dest.absolutePath
            } else {
                return null
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Stage file error", e)
            return null
        }
    }

    fun queueUploads(stage: String, uris: List<Uri>, queueOnly: Boolean) {
        // An empty list returns before launching, so the uploading flag is never toggled.
        if (uris.isEmpty()) return
        viewModelScope.launch { UploadCoroutine(stage, uris, queueOnly) }
    }

    internal suspend fun uploadStagedFile(uri: Uri): String? {
        return try {
            val localPath = stageFile(uri)
            // The staged copy is deleted only when the upload returns a url.
            if (localPath == null) null else uploadLocalFile(localPath)?.also { File(localPath).delete() }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Upload one file error", e)
            null
        }
    }

    /**
     * Every early return still passes through finally, which frees the stage for the next call.
     */
    internal suspend fun uploadPending(stage: String) {
        if (_pendingFiles.value.contains(stage)) return
        _pendingFiles.value = _pendingFiles.value + stage
        try {
            val draft = draftDao.getDraft(installId, stage) ?: return
            val paths = parseFileList(draft.pendingFiles)
            if (paths.isEmpty()) return
            val remaining = paths.toMutableList()
            val uploadedUrls = mutableListOf<String>()
            // Stops at the first file that fails, so later files stay queued in order. The draft
            // is rewritten, and the sent files deleted, only once the photos are registered, so a
            // refused registration keeps them queued.
            for (path in paths) {
                // Example: with paths [a, b, c] and b failing, only a is sent and registered, and
                // the draft is rewritten to [b, c].
                val url = uploadLocalFile(path) ?: break
                uploadedUrls.add(url)
                remaining.remove(path)
            }
            if (uploadedUrls.isEmpty()) return
            val response = installApi.addFeedbackPhotos(installId, uploadedUrls.map { FeedbackPhotoBody(stage, it) })
            if (response.isSuccessful) {
                draftDao.updatePendingFiles(installId, stage, JSONArray(remaining).toString())
                (paths - remaining.toSet()).forEach { File(it).delete() }
                _errorMessage.value = "已上传 " + uploadedUrls.size + " 个文件"
                LoadWorkerSheetCoroutine()
            } else {
                _errorMessage.value = errorMessageOf(response)
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Upload queued error", e)
        } finally {
            _pendingFiles.value = _pendingFiles.value - stage
        }
    }

    /** The record's message under the name its first-commit pieces (DeleteFeedbackPhoto, RestoreFeedbackCoroutine) write it. */
    internal val mutableErrorMessage get() = _errorMessage

    /** The states and the note's save as PickerResultHandler and UploadAttachmentsCoroutine name them. */
    internal val mutableMessage get() = _message
    internal val mutableSheet get() = _sheet
    internal val mutableNote get() = _note
    internal val mutableBusy get() = _busy
    internal val mutableUris get() = _uris
    /**
     * The same flow as _stage, under the name the phase handlers use.
     */
    internal val mutablePhase get() = _stage
    fun saveDraft(stage: String, note: String) = saveStage(stage, note)

    /** The sheet's reload as DeleteFeedbackPhoto (loadWorkerSheet) and RestoreFeedbackCoroutine (uploadPending) call it. */
    internal suspend fun loadWorkerSheet() = LoadWorkerSheetCoroutine()
    internal suspend fun uploadPending() = LoadWorkerSheetCoroutine()

    /** Runs one write of the record (a photo's delete, the accept checks, an unfinished item), then reloads the sheet. */
    fun write(call: suspend (InstallApi, Int) -> Response<*>) {
        // A non-2xx reply sets the parsed error text; an exception with no message sets the flow
        // to null.
        viewModelScope.launch {
            try {
                val response = call(installApi, installId)
                if (response.isSuccessful) LoadWorkerSheetCoroutine() else _errorMessage.value = errorMessageOf(response)
            } catch (e: Exception) {
                _errorMessage.value = e.message
            }
        }
    }

    companion object {
        /**
         * Public entry to parseFileList for reading a draft's pendingFiles column.
         */
        fun parsePendingFiles(raw: String?): List<String> = parseFileList(raw)

        /**
         * errorBody is read only once, because string() consumes it. The first "message" string
         * value is taken: {"code":1,"message":"busy"} gives "busy". The match stops at the first
         * quote, and a missing body or no match gives the fallback text with the code, e.g. 500.
         */
        internal fun errorMessageOf(resp: Response<*>): String {
            val code = resp.code()
            return try {
                val errorBody = resp.errorBody()
                if (errorBody == null) {
                    "操作失败(" + code + ")"
                } else {
                    val errorStr = errorBody.string()
                    val regex = "\"message\"\\s*:\\s*\"([^\"]+)\""
                    val match = regex.toRegex().find(errorStr)
                    match?.groupValues?.get(1) ?: ("操作失败(" + code + ")")
                }
            } catch (e: Exception) {
                "操作失败(" + code + ")"
            }
        }

        /**
         * Null, blank, or anything that is not a JSON array gives an empty list. Each element
         * becomes its toString, so ["/a","/b"] gives /a and /b, and a number element gives its
         * digits.
         */
        private fun parseFileList(raw: String?): List<String> {
            return try {
                if (raw == null || raw.isBlank()) {
                    emptyList()
                } else {
                    val arr = JSONArray(raw)
                    List(arr.length()) { arr.get(it).toString() }
                }
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}
