/*
 * Holds a coroutine body that a launcher can run as a plain two-argument function. invoke starts
 * save on the caller's continuation, and save's message in errorState tells the screen how the
 * registration went.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasurePhotoBody
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine UploadRoomPhotoContinuation launches once a room's file is uploaded: registers the url as a photo of
 * the room (POST measure-tasks/{id}/photos), then reloads the task; the outcome goes to errorState.
 */
class SaveRoomMediaLambda(
    private val viewModel: MeasureUploadViewModel,
    private val measureId: Int,
    private val url: String,
    private val type: String,
    private val annotation: String?,
    private val roomId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The scope is not read. save starts on the caller's thread without a dispatcher, and the call
     * returns either its result or the suspended marker.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { save() }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun save() {
        try {
            val resp = viewModel.measureApi.addPhotos(measureId, listOf(MeasurePhotoBody(url, type, annotation, room_id = roomId)))
            if (resp.isSuccessful) {
                // Only the type "video" gets the video message; any other type gets the photo one.
                viewModel.errorState.value = if (type == "video") "视频已上传" else "照片已上传"
                viewModel.loadBuilding(measureId)
            } else {
                // A failed status is shown with its code, for example 500 becomes "登记失败(500)", and
                // the task is not reloaded.
                viewModel.errorState.value = "登记失败(" + resp.code() + ")"
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Save room media error", e)
            // A failure in the request or in the reload ends here; an exception without a message
            // shows the fallback text.
            viewModel.errorState.value = e.message ?: "上传异常"
        }
    }
}
