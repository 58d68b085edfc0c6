/*
 * Routes one picker or permission result to the upload view model according to branch. Branches 0
 * to 9 pair each of five photo tags with a single-Uri upload and a list upload, and 10 to 13
 * repeat single uploads for the first four tags. Any other branch reads a permission map and
 * either launches ArrivalLocationTask in the view model's scope or shows a toast.
 */
package app.measure

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PhotoUploadHandler(
    val uploader: MeasureUploadViewModel,
    val context: Context,
    val taskId: Int,
    val branch: Int,
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        // Odd branches below 10 receive a list of photos, the other photo branches a single one.
        when (branch) {
            0 -> uploader.uploadPhoto(taskId, context, param as Uri, "env_outdoor")
            // uploadPhotos takes context, list, taskId, tag, unlike uploadPhoto's taskId, context,
            // uri, tag order.
            1 -> uploader.uploadPhotos(context, param as List<Uri>, taskId, "env_outdoor")
            2 -> uploader.uploadPhoto(taskId, context, param as Uri, "env_indoor")
            3 -> uploader.uploadPhotos(context, param as List<Uri>, taskId, "env_indoor")
            4 -> uploader.uploadPhoto(taskId, context, param as Uri, "facade")
            5 -> uploader.uploadPhotos(context, param as List<Uri>, taskId, "facade")
            6 -> uploader.uploadPhoto(taskId, context, param as Uri, "whole_drawing")
            7 -> uploader.uploadPhotos(context, param as List<Uri>, taskId, "whole_drawing")
            8 -> uploader.uploadPhoto(taskId, context, param as Uri, "elevator")
            9 -> uploader.uploadPhotos(context, param as List<Uri>, taskId, "elevator")
            10 -> uploader.uploadPhoto(taskId, context, param as Uri, "env_outdoor")
            11 -> uploader.uploadPhoto(taskId, context, param as Uri, "env_indoor")
            12 -> uploader.uploadPhoto(taskId, context, param as Uri, "facade")
            13 -> uploader.uploadPhoto(taskId, context, param as Uri, "whole_drawing")
            else -> {
                // Location permission result: locate once any permission was granted
                val results = param as Map<String, Boolean>
                // An empty map has no values, so any is false and the toast is shown; a single
                // true entry among denials is enough to launch.
                val any = results.values.any { it }
                when (any) {
                    true -> {
                        uploader.viewModelScope.launch(
                            block = ArrivalLocationTask(taskId, uploader, context, null)
                        )
                    }
                    false -> {
                        // Duration 0 equals Toast.LENGTH_SHORT; the text asks the user to grant
                        // location permission and try again.
                        Toast.makeText(context, "请授予定位权限后再试", 0).show()
                    }
                }
            }
        }
    }
}
