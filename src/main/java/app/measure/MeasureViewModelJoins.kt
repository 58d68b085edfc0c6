package app.measure

// Joins for the measure area: names the package calls in another form than the one written.

/** Runs the transcode: the output file, or null when it failed. */
suspend fun VideoTranscodeTask.execute(): Any? = invoke()

/** The state flow's update in the forms the decompiled code calls: `l(value)` sets it, `m(expect, value)` sets it when it holds [expect] (null: any). */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.l(value: T) {
    this.value = value
}

fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.m(expect: Any?, update: T) {
    if (expect == null || value == expect) value = update
}

/** Retrofit's response as the decompiled code reads it: a = the raw response, b = the body; i() = isSuccessful, x = the status code. */
val <T> retrofit2.Response<T>.a: okhttp3.Response get() = raw()
val <T> retrofit2.Response<T>.b: T? get() = body()
fun okhttp3.Response.i(): Boolean = isSuccessful
val okhttp3.Response.x: Int get() = code

// The detail view model's state under the names its tasks use.
val MeasureUploadViewModel.isLoading get() = loadingState
val MeasureUploadViewModel._loading get() = loadingState
val MeasureUploadViewModel.message get() = errorState
val MeasureUploadViewModel._error get() = errorState
val MeasureUploadViewModel._saving get() = savingState
val MeasureUploadViewModel._task get() = measureTaskFlow
val MeasureUploadViewModel.refreshedAt get() = uploadResultState

/** The silent reload after an upload. */
fun MeasureUploadViewModel.reloadHolePhotos(taskId: Int) = loadBuilding(taskId)

// The hole view model's state under the names its tasks use: the slot being uploaded, the video-preparing flag and the message line.
val MeasurePhotoViewModel.uploadStateFlow get() = _uploadProgress
val MeasurePhotoViewModel.savingFlow get() = _saving
val MeasurePhotoViewModel.errorFlow get() = _message
val MeasurePhotoViewModel.messageFlow get() = _message
val MeasurePhotoViewModel.loadingFlow get() = _loading
val MeasurePhotoViewModel.statusFlow get() = _status
val MeasurePhotoViewModel.holeFlow get() = _hole
val MeasurePhotoViewModel.selectedHoleFlow get() = _hole
val MeasurePhotoViewModel.holeIdFlow get() = _room
val MeasurePhotoViewModel.photosFlow get() = _photos
val MeasurePhotoViewModel.slotFlow get() = _examplePhoto

/** The hole page's view model under the name saveHoleRemark takes. */
typealias HoleViewModel = MeasurePhotoViewModel

/** A message in the two forms the code posts it: `postMessage(text)`, or `postMessage(expected, text)` as `m`. */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.postMessage(text: T) {
    value = text
}

fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.postMessage(expect: Any?, text: T) = m(expect, text)

/** The upload-source choice by its slot alone; every choice offers video too. */
internal fun SourcePick(category: String): SourcePick = SourcePick(category, true)

internal val SourcePick.category: String get() = slot

/** A room form's hole row (name, width, height as typed). */
typealias HoleInput = HoleRowInput

fun getBooleanState(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

val MeasureUploadViewModel._loadingState get() = loadingState
val MeasureUploadViewModel._errorState get() = errorState

/** The elevator save in the form HoleFieldChangeHandler calls it. */
@Suppress("UNCHECKED_CAST")
suspend fun saveElevatorTask(viewModel: MeasureViewModel, hasElevator: Boolean, dims: Map<*, *>, measureId: Int) =
    viewModel.saveElevator(measureId, hasElevator, dims as Map<String, Double?>)

/** The photo annotation update in the form HoleFieldChangeHandler calls it: [amount] is the task id. */
fun updatePhotoAnnotation(viewModel: MeasureViewModel, photoId: Int, amount: Int, type: String) =
    viewModel.updatePhotoAnnotation(amount, photoId, type)

// The measure form's fields as MeasureDetailScreen reads them from the task and the customer.
val com.brisatra.app.data.remote.api.MeasureTaskDetailDto.contactName: String? get() = customer_name
val com.brisatra.app.data.remote.api.MeasureTaskDetailDto.contactPhone: String? get() = customer_phone
val com.brisatra.app.data.remote.api.MeasureTaskDetailDto.houseType: String? get() = layout
val com.brisatra.app.data.remote.api.MeasureTaskDetailDto.measurer: String? get() = surveyor_id?.toString()
val com.brisatra.app.data.remote.api.CustomerDto.code: String? get() = community
val com.brisatra.app.data.remote.api.CustomerDto.company_phone: String? get() = phone

/** Whether a file name is a video's, by its extension. */
fun isVideoName(name: String): Boolean = name.substringAfterLast('.', "").lowercase() in setOf("mp4", "mov", "3gp", "mkv", "webm", "avi", "m4v")

/** The error body of a response (`c`) and its text (`s()`), as the transfer tasks read them. */
val <T> retrofit2.Response<T>.c: okhttp3.ResponseBody? get() = errorBody()
fun okhttp3.ResponseBody.s(): String = string()

/** The layout (户型) and special-needs (特殊需求) saves in the form SaveFieldAction calls them. */
suspend fun MeasureUploadViewModel.saveLayout(measureId: Int, layout: String) =
    kotlinx.coroutines.coroutineScope { SaveLayoutAction(this@saveLayout, measureId, layout)(this) }

suspend fun MeasureUploadViewModel.saveRemark(measureId: Int, remark: String) = saveRemarkCoroutine(this, measureId, remark)
