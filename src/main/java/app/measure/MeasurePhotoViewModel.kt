/*
 * Holds the state of one hole's photo page as StateFlows, most with a read-only view over a
 * mutable one. Actions launch in viewModelScope and run through separate coroutine classes for
 * loading, uploading, deleting and saving the remark. reloadHolePhotos fetches the whole task
 * detail and narrows it to this hole. The page title and the upload flag are derived from other
 * flows rather than set directly.
 */
package app.measure

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.MeasurePhotoDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MeasurePhotoViewModel(val measureApi: MeasureApi, val fileApi: FileApi) : ViewModel() {
    val _loading = MutableStateFlow(true)
    val loading = _loading.asStateFlow()
    val _hole = MutableStateFlow<MeasureHoleDto?>(null)
    val hole = _hole.asStateFlow()
    val _room = MutableStateFlow<Any?>(null)
    val room = _room.asStateFlow()
    val _task = MutableStateFlow<Any?>(null)
    val task = _task.asStateFlow()
    val _photos = MutableStateFlow<List<MeasurePhotoDto>>(emptyList())
    val photos = _photos.asStateFlow()
    val _error = MutableStateFlow<Any?>(null)
    val error = _error.asStateFlow()
    val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()
    val _uploading = MutableStateFlow(false)
    val _uploadProgress = MutableStateFlow<Any?>(null)
    val uploadProgress = _uploadProgress.asStateFlow()
    /**
     * Upload state is read from _uploadProgress, being non-null, not from _uploading. Because
     * sharing is eager, this flow starts with the view model and begins false.
     */
    val uploading = _uploadProgress.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val _deleting = MutableStateFlow(false)
    val deleting = _deleting.asStateFlow()
    // The task's status (a cancelled task is read-only), the remark save, a reload after a change, and the example photo.
    val _status = MutableStateFlow<String?>(null)
    val status = _status.asStateFlow()
    val _saving = MutableStateFlow(false)
    val saving = _saving.asStateFlow()
    val _refreshing = MutableStateFlow(false)
    val refreshing = _refreshing.asStateFlow()
    val _examplePhoto = MutableStateFlow<String?>(null)
    val examplePhoto = _examplePhoto.asStateFlow()
    /** The page title: the room's name and the hole's number, "洞口资料" until they are known. */
    val title = combine(_room, _hole) { room, hole -> listOfNotNull(room as String?, hole?.hole_no).joinToString(" ").ifEmpty { "洞口资料" } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "洞口资料")

    /** Loads the hole, its room name, its photos and the task status, then the example photo. */
    fun load(taskId: Int, holeId: Int) {
        viewModelScope.launch(block = LoadHoleMediaCoroutine(this, taskId, holeId))
    }

    fun clearMessage() {
        _message.value = null
    }

    /** Uploads the picked or captured files into the hole's [category] slot. */
    fun uploadMedia(context: Context, taskId: Int, holeId: Int, hole: MeasureHoleDto, category: String, uris: List<Uri>) {
        // Arguments go by position: taskId lands in roomId, holeId in photoId and hole.room_id in
        // duration.
        uploadPhotos(context, uris, taskId, holeId, hole.room_id, category)
    }

    /** Deletes one of the hole's photos, then reloads them. */
    fun deletePhoto(photo: MeasurePhotoDto) {
        // A photo without an id is ignored. Missing task or hole ids fall back to the current
        // hole's, and if those are also missing, nothing is deleted.
        val id = photo.id ?: return
        // The hole id is passed in the photoId position and the photo id in the duration position,
        // which refreshTask then hands on.
        refreshTask(photo.task_id ?: (_hole.value?.task_id ?: return), photo.hole_id ?: (_hole.value?.id ?: return), id)
    }

    fun saveRemark(taskId: Int, holeId: Int, hole: MeasureHoleDto, remark: String) {
        viewModelScope.launch { saveHoleRemark(this@MeasurePhotoViewModel, taskId, holeId, hole, remark) }
    }

    suspend fun reloadHolePhotos(taskId: Int, holeId: Int) {
        _refreshing.value = true
        try {
            val resp = measureApi.getDetail(taskId)
            // A non-successful HTTP status leaves the photos and the hole unchanged.
            if (resp.raw().isSuccessful) {
                val body = resp.body()
                // An empty body or null data returns early; finally still clears the refreshing
                // flag.
                val taskDto = body?.data ?: return
                // The task detail holds every photo of the task, so only those with this hole id
                // are kept. A hole missing from the fresh detail keeps the previous value.
                val newPhotos = taskDto.photos.filter { it.hole_id == holeId }
                _photos.value = newPhotos
                val updatedHole = taskDto.holes.find { it.id == holeId }
                if (updatedHole != null) {
                    _hole.value = updatedHole
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so the page keeps its previous photos.
            Log.e("SurveyApp", "Reload hole photos error", e)
        } finally {
            // Runs on every exit path, so the refresh indicator cannot stay on.
            _refreshing.value = false
        }
    }

    // The coroutine bodies below are separate suspend lambda classes.
    fun refreshTask(taskId: Int, photoId: Int, duration: Int) {
        // The arguments are reordered for the coroutine: taskId, then duration, then photoId.
        viewModelScope.launch { DeleteHolePhotoCoroutine(this@MeasurePhotoViewModel, taskId, duration, photoId)() }
    }

    fun uploadPhoto(context: Context, uri: Uri, roomId: Int, photoId: Int, duration: Int?, slot: String) {
        viewModelScope.launch { MeasurePhotoUpload(this@MeasurePhotoViewModel, slot, context, uri, roomId, photoId, duration).run() }
    }

    fun uploadPhotos(context: Context, uris: List<Uri>, roomId: Int, photoId: Int, duration: Int?, slot: String) {
        // An empty list starts nothing. A single uri goes through uploadPhoto, and several go to
        // one MeasurePhotoUploader launch.
        if (uris.isEmpty()) return
        if (uris.size == 1) {
            uploadPhoto(context, uris[0], roomId, photoId, duration, slot)
        } else {
            viewModelScope.launch { MeasurePhotoUploader(this@MeasurePhotoViewModel, slot, uris, context, roomId, photoId, duration).upload() }
        }
    }
}
