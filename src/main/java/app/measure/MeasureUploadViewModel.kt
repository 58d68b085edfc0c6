/*
 * Backs the measurement-task detail screen by holding UI state in MutableStateFlows, most paired
 * with a read-only view, and turning screen actions into coroutines launched in viewModelScope.
 * Single-item and batch actions share one shape: an empty list does nothing, one item takes the
 * single-item path, and more launch a batch job. uploadFile copies a content Uri to a local file,
 * posts it as multipart with the task id, and returns the stored URL with its video and PDF flags.
 * Who may edit is decided by comparing the task's surveyor with surveyorIdState.
 */
package app.measure

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.TokenStore
import app.camera.NoneResult
import app.camera.copyImageToFile
import app.camera.copyPdfToFile
import app.camera.isPdfUri
import app.camera.isVideoUri
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.MeasurePhotoDto
import com.brisatra.app.data.remote.api.ProductApi
import com.brisatra.app.data.remote.api.ProductModelDto
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.data.remote.api.UserApi
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Within this class, fileApi is called only from uploadFile, and userPreferences supplies the
 * application context for uploadOtherPhotos.
 */
class MeasureUploadViewModel(
    val measureApi: MeasureApi,
    val userApi: UserApi,
    val productApi: ProductApi,
    val fileApi: FileApi,
    val buildingApi: BuildingApi,
    val userPreferences: TokenStore,
) : ViewModel() {

    /**
     * Holds the current user's id; 0 means not yet known and makes isSurveyor false for every
     * task.
     */
    val surveyorIdState = MutableStateFlow(0)
    val surveyorIdFlow = surveyorIdState.asStateFlow()
    val measureTaskState = MutableStateFlow<String?>(null)
    /**
     * Starts at the NoneResult marker rather than null; it is typed Any, so readers must check the
     * type before using a value.
     */
    val measureTaskFlow = MutableStateFlow<Any>(NoneResult)
    val measureTaskFlowWrapper = measureTaskFlow.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()
    val errorState = MutableStateFlow<String?>(null)
    val errorFlow = errorState.asStateFlow()
    val savingState = MutableStateFlow(false)
    val savingFlow = savingState.asStateFlow()
    val uploadResultState = MutableStateFlow<String?>(null)
    val uploadResultFlow = uploadResultState.asStateFlow()
    val photoListState = MutableStateFlow<List<String>>(emptyList())
    val photoListFlow = photoListState.asStateFlow()
    val videoState = MutableStateFlow(false)
    val videoFlow = videoState.asStateFlow()
    val documentState = MutableStateFlow<List<Any?>?>(null)
    val documentFlow = documentState.asStateFlow()
    val submitState = MutableStateFlow(false)
    val submitFlow = submitState.asStateFlow()
    val pendingUriState = MutableStateFlow<String?>(null)
    val pendingUriFlow = pendingUriState.asStateFlow()
    val confirmState = MutableStateFlow(false)
    val confirmFlow = confirmState.asStateFlow()
    val deleteState = MutableStateFlow(false)
    val deleteFlow = deleteState.asStateFlow()
    val detailState = MutableStateFlow<List<String>>(emptyList())
    val detailFlow = detailState.asStateFlow()
    val errorMessageState = MutableStateFlow<String?>(null)
    val errorMessageFlow = errorMessageState.asStateFlow()
    val refreshState = MutableStateFlow(false)
    val refreshFlow = refreshState.asStateFlow()
    val finishedState = MutableStateFlow(false)
    val finishedFlow = finishedState.asStateFlow()
    val busyState = MutableStateFlow(false)
    val busyFlow = busyState.asStateFlow()
    val resultUriState = MutableStateFlow<Int?>(null)
    val resultUriFlow = resultUriState.asStateFlow()
    // The elevator example diagrams (door, car), the product models and the surveyors a task can be handed to.
    val examplePhotos = MutableStateFlow<Pair<String?, String?>>(null to null)
    val productModels = MutableStateFlow<List<ProductModelDto>>(emptyList())
    val surveyorList = MutableStateFlow<List<SalesUserDto>>(emptyList())

    /**
     * Only a JSON object's message field is read. Example: {"message":["bad id","x"]} gives "bad
     * id", while {"message":" "} or an empty array gives fallback, and text that is not JSON lands
     * in the catch and also gives fallback.
     */
    fun parseErrorMessage(body: String?, fallback: String): String {
        // 解析错误响应为可读消息
        if (body.isNullOrBlank()) return fallback
        return try {
            val json = org.json.JSONObject(body)
            when (val msg = json.opt("message")) {
                is String -> msg.ifBlank { fallback }
                is org.json.JSONArray -> if (msg.length() > 0) msg.opt(0)?.toString() ?: fallback else fallback
                else -> fallback
            }
        } catch (_: Exception) {
            fallback
        }
    }

    // 上传单个文件，成功时返回 (url, 是否视频, 是否PDF)
    suspend fun uploadFile(context: Context, uri: Uri, measureId: Int): Triple<String, Boolean, Boolean>? {
        return try {
            // Video is tested first and PDF only when the Uri is not video, so a Uri counts as at
            // most one of the two; anything else is treated as an image.
            val isVideo = isVideoUri(context, uri)
            val isPdfFile = !isVideo && isPdfUri(context, uri)
            val file = if (isVideo) {
                VideoUploadHelper.prepareVideo(context, uri)
            } else if (isPdfFile) {
                copyPdfToFile(context, uri)
            } else {
                copyImageToFile(context, uri)
            }
            // A failed copy ends with null before any network call; this return leaves uploadFile
            // itself, not just the try.
            if (file == null) return null

            // For video the resolver's type is kept only if it starts with video/, so null or
            // application/octet-stream becomes video/mp4; images are always sent as image/jpeg,
            // whatever the source.
            val mimeType = if (isVideo) context.contentResolver.getType(uri)?.takeIf { it.startsWith("video/") } ?: "video/mp4"
            else if (isPdfFile) "application/pdf"
            else "image/jpeg"

            val mediaType = mimeType.toMediaTypeOrNull()
            val requestBody = file.asRequestBody(mediaType)
            val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)

            // Sends the file plus biz_type=measure and biz_id as separate form parts; measureId 42
            // is sent as the text "42".
            val response = fileApi.upload(
                filePart,
                MultipartBody.Part.createFormData("biz_type", "measure"),
                MultipartBody.Part.createFormData("biz_id", measureId.toString())
            )
            val dto = response.body()?.data
            val absoluteUrl = dto?.url

            // Success needs all three: a 2xx status, a data.url in the body, and that URL not
            // blank; otherwise the caller gets null.
            if (response.isSuccessful && absoluteUrl != null && absoluteUrl.isNotBlank()) {
                Triple(absoluteUrl, isVideo, isPdfFile)
            } else {
                null
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the launching coroutine still stops; every other failure
            // is logged and mapped to null.
            if (e is CancellationException) throw e
            Log.e("BRISATRA", "Upload one file error", e)
            null
        }
    }

    /**
     * Launches DeletePhotoCoroutine with the two ids in this order; deletePhoto reaches it with
     * the photo id as the second argument.
     */
    fun loadMeasureTask(projectId: Int, taskId: Int) {
        viewModelScope.launch { DeletePhotoCoroutine(this@MeasureUploadViewModel, projectId, taskId).invoke(this) }
    }

    fun isSurveyor(task: MeasureTaskDetailDto): Boolean {
        val uid = surveyorIdState.value
        // The uid > 0 guard keeps a task whose surveyor_id is 0 from matching before the user id
        // is set.
        return uid > 0 && task.surveyor_id == uid
    }

    fun loadProduct(productId: Int) {
        viewModelScope.launch { LoadTaskDetailTask(this@MeasureUploadViewModel, productId)() }
    }

    fun loadBuilding(buildingId: Int) {
        viewModelScope.launch { MeasureDetailReloadJob(this@MeasureUploadViewModel, buildingId) }
    }

    fun uploadPhoto(measureId: Int, context: Context, uri: Uri, slot: String) {
        viewModelScope.launch { UploadMeasureMediaJob(this@MeasureUploadViewModel, slot, context, uri, measureId).invoke(this) }
    }

    fun uploadPhotos(context: Context, uris: List<Uri>, measureId: Int, slot: String) {
        // No Uris is a no-op and a single one takes the one-photo path, so this batch launch
        // happens only for two or more.
        if (uris.isEmpty()) return
        if (uris.size == 1) { uploadPhoto(measureId, context, uris[0], slot); return }
        viewModelScope.launch { UploadPhotosCoroutine(this@MeasureUploadViewModel, slot, uris, context, measureId)() }
    }

    fun uploadVideo(context: Context, uri: Uri, measureId: Int, fileType: Int, productCode: Int) {
        // Arguments are reordered for the job: productCode comes first and fileType last.
        viewModelScope.launch { UploadHoleMediaJob(this@MeasureUploadViewModel, productCode, context, uri, measureId, fileType)() }
    }

    fun uploadVideos(context: Context, uris: List<Uri>, measureId: Int, fileType: Int, productCode: Int) {
        if (uris.isEmpty()) return
        // Same split as uploadPhotos: nothing, one upload, or a batch.
        if (uris.size == 1) { uploadVideo(context, uris[0], measureId, fileType, productCode); return }
        viewModelScope.launch { UploadVideosAction(this@MeasureUploadViewModel, productCode, uris, context, measureId, fileType)() }
    }

    fun uploadDocument(context: Context, uri: Uri, measureId: Int, productCode: Int) {
        viewModelScope.launch { UploadRoomPhotoContinuation(this@MeasureUploadViewModel, productCode, context, uri, measureId).invokeSuspend() }
    }

    fun uploadDocuments(context: Context, uris: List<Uri>, measureId: Int, productCode: Int) {
        if (uris.isEmpty()) return
        if (uris.size == 1) { uploadDocument(context, uris[0], measureId, productCode); return }
        viewModelScope.launch { PhotoUploadTask(this@MeasureUploadViewModel, productCode, uris, context, measureId) }
    }


    // The detail screen's calls (MeasureTaskDetailContent): a slot's upload handlers, and the task actions under the names
    // the body calls them by.
    private val photoSlots = listOf("env_outdoor", "env_indoor", "facade", "whole_drawing", "elevator")

    // The task, then (no error yet) the example diagrams of 电梯资料, as the first commit's SelectIndexAndLoadSuspend does.
    fun loadDetail(taskId: Int) {
        // Cleared first so that an error left from an earlier load cannot block the diagrams
        // below.
        errorMessageState.value = null
        viewModelScope.launch {
            LoadTaskDetailTask(this@MeasureUploadViewModel, taskId)()
            // The check runs after LoadTaskDetailTask returns, so a load that sets
            // errorMessageState skips fetching the example diagrams.
            if (errorMessageState.value == null) fetchExamplePhotos(this@MeasureUploadViewModel)
        }
    }

    /**
     * Editing rights are exactly the surveyor test, with no other role considered.
     */
    fun canEdit(task: MeasureTaskDetailDto): Boolean = isSurveyor(task)

    /** The slot's PhotoUploadHandler for one picture (its even branches), and for several (the odd ones). */
    fun takeSlotPhoto(context: Context, taskId: Int, slot: String) = PhotoUploadHandler(this, context, taskId, 2 * photoSlots.indexOf(slot))

    /**
     * "facade" sits at position 2, so this handler gets 5 and takeSlotPhoto gets 4; a slot not in
     * photoSlots gives -1 here and -2 there.
     */
    fun pickSlotFiles(context: Context, taskId: Int, slot: String) = PhotoUploadHandler(this, context, taskId, 2 * photoSlots.indexOf(slot) + 1)

    /**
     * A photo without an id is ignored; otherwise the task id and photo id go through
     * loadMeasureTask.
     */
    fun deletePhoto(taskId: Int, photo: MeasurePhotoDto) { photo.id?.let { loadMeasureTask(taskId, it) } }

    /**
     * Holes follow the same null-id rule; the job is also passed the launching scope.
     */
    fun deleteHole(taskId: Int, hole: MeasureHoleDto) { hole.id?.let { viewModelScope.launch { DeleteHoleCoroutine(this@MeasureUploadViewModel, taskId, it)(this) } } }

    fun uploadSignFile(context: Context, taskId: Int, uri: Uri, pickerState: androidx.compose.runtime.MutableState<Any?>) {
        // The picker state is reset to null at once, before the upload is launched and whatever
        // its outcome.
        pickerState.value = null
        uploadPhoto(taskId, context, uri, "signed_order")
    }

    /**
     * Hands the field updates to a MeasureActionHandler built with kind 5 and invokes it at once.
     */
    fun saveInstallConditions(taskId: Int, updates: Map<String, Any?>) = MeasureActionHandler(this, taskId, 5)(updates)

    /**
     * Uses the application context from userPreferences instead of a caller's context, with the
     * fixed slot "other"; an empty list does nothing.
     */
    fun uploadOtherPhotos(taskId: Int, uris: List<Uri>) = uploadPhotos(userPreferences.appContext, uris, taskId, "other")

    /**
     * Unpacks the pair into the Int and String arguments of the three-argument overload.
     */
    fun updatePhotoAnnotation(taskId: Int, edit: Pair<Int, String>) = updatePhotoAnnotation(taskId, edit.first, edit.second)

    // A photo moved onto a hole carries the hole's number as its annotation (the other-photos list leaves it out then).
    fun movePhoto(taskId: Int, move: Pair<Int, String>) = updatePhotoAnnotation(taskId, move.first, move.second)
}
