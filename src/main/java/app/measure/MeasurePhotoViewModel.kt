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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MeasurePhotoViewModel(val measureApi: MeasureApi, val fileApi: FileApi) : ViewModel() {
    /**
     * Loading starts true. All other state starts empty, null or false.
     */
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
    val _message = MutableStateFlow<Any?>(null)
    val message = _message.asStateFlow()
    val _uploading = MutableStateFlow(false)
    val uploading = _uploading.asStateFlow()
    val _uploadProgress = MutableStateFlow<Any?>(null)
    val uploadProgress = _uploadProgress.asStateFlow()
    val _deleting = MutableStateFlow(false)
    val deleting = _deleting.asStateFlow()

    /**
     * Fetches the whole task detail and keeps only photos whose hole_id matches. A failed response
     * or a null body or data leaves state unchanged. The hole is replaced only if it is still
     * present. Exceptions are logged, not rethrown.
     */
    suspend fun reloadHolePhotos(taskId: Int, holeId: Int) {
        try {
            val resp = measureApi.getDetail(taskId)
            if (resp.raw().isSuccessful) {
                val body = resp.body()
                val taskDto = body?.data ?: return
                val newPhotos = taskDto.photos.filter { it.hole_id == holeId }
                _photos.value = newPhotos
                val updatedHole = taskDto.holes.find { it.id == holeId }
                if (updatedHole != null) {
                    _hole.value = updatedHole
                }
            }
        } catch (e: Exception) {
            Log.e("SurveyApp", "Reload hole photos error", e)
        }
    }

    // The coroutine bodies below are separate suspend lambda classes.
    fun refreshTask(taskId: Int, photoId: Int, duration: Int) {
        // The coroutine takes duration before photoId, the reverse of this method's parameter
        // order.
        viewModelScope.launch(block = DeleteHolePhotoCoroutine(this, taskId, duration, photoId, null) as suspend CoroutineScope.() -> Unit)
    }

    fun uploadPhoto(context: Context, uri: Uri, roomId: Int, photoId: Int, duration: Int?, slot: String) {
        viewModelScope.launch(block = MeasurePhotoUpload(this, slot, context, uri, roomId, photoId, duration, null) as suspend CoroutineScope.() -> Unit)
    }

    fun uploadPhotos(context: Context, uris: List<Uri>, roomId: Int, photoId: Int, duration: Int?, slot: String) {
        // An empty list does nothing. One uri reuses uploadPhoto. Several uris share one
        // coroutine.
        if (uris.isEmpty()) return
        if (uris.size == 1) {
            uploadPhoto(context, uris[0], roomId, photoId, duration, slot)
        } else {
            viewModelScope.launch(block = MeasurePhotoUploader(this, slot, uris, context, roomId, photoId, duration, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
