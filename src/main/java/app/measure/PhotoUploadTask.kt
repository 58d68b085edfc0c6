/*
 * Uploads the given files one at a time for a single hole and registers each upload as a photo
 * through measureApi.addPhotos. It then posts a summary message to errorState and reloads the task
 * when at least one photo succeeded.
 */
package app.measure

import android.content.Context
import android.net.Uri
import com.brisatra.app.data.remote.api.MeasurePhotoBody

suspend fun PhotoUploadTask(owner: MeasureViewModel, holeId: Int, uris: List<Uri>, context: Context, taskId: Int) {
    // resultUriState holds the hole id for the whole upload. The finally block clears it to null
    // even if uploadFile or addPhotos throws.
    owner.resultUriState.value = holeId
    try {
        var ok = 0
        var fail = 0
        uris.forEach { uri ->
            val uploaded = owner.uploadFile(context, uri, taskId)
            if (uploaded != null) {
                val resp = owner.measureApi.addPhotos(
                    taskId,
                    listOf(
                        MeasurePhotoBody(
                            url = uploaded.first as String,
                            type = if (uploaded.second as Boolean) "video" else "site",
                            hole_id = holeId
                        )
                    )
                )
                // A null upload result and an unsuccessful addPhotos response both count as one
                // failure.
                if (resp.isSuccessful) ok++ else fail++
            } else fail++
        }
        // For example, three files with one failed upload give ok = 2 and fail = 1, which selects
        // the mixed-result message.
        owner.errorState.value = if (fail == 0) "已上传 $ok 张" else "$ok 张成功，$fail 张失败"
        // The reload is skipped when nothing succeeded, for example when every file failed or the
        // list was empty.
        if (ok > 0) owner.loadBuilding(taskId)
    } finally {
        owner.resultUriState.value = null
    }
}
