/*
 * Handles a media picker result and forwards it to FileUploadViewModel uploads for index. Cases 0
 * and 1 expect a list of URIs; other cases expect a single nullable URI.
 */
package app.measure

import android.content.Context
import app.camera.FileUploadViewModel
import kotlin.jvm.internal.Lambda

internal class UriPickCallback(val mediaHelper: FileUploadViewModel, val context: Context, val index: Int, val caseIndex: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0, 1 -> {
                val uris = p1 as List<android.net.Uri>
                if (uris.isNotEmpty()) {
                    // One URI goes through uploadFile with the measure tag and two or more go
                    // through uploadMeasureFiles; an empty list does nothing.
                    if (uris.size == 1) {
                        mediaHelper.uploadFile(index, context, uris[0], "measure")
                    } else {
                        mediaHelper.uploadMeasureFiles(context, uris, index)
                    }
                }
            }
            else -> {
                val uri = p1 as android.net.Uri?
                if (uri != null) {
                    mediaHelper.uploadFile(index, context, uri, "followup")
                }
            }
        }
    }
}
