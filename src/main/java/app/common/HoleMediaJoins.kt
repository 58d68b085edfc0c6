// Joins: the names the hole media section (app/measure/MeasurePhotoKt.kt) calls: its preview is the gallery,
// and fileNameOf is the media url resolved on the server's host ("" for none), as its model and link read it.
package app.common

import androidx.compose.runtime.Composable
import app.camera.FileUtilsKt

@Composable
fun ImagePreviewDialog(urls: List<String>, index: Int, onDismiss: () -> Unit) = MediaPreviewDialog(urls, index, onDismiss)

fun fileNameOf(url: String?): String = if (url.isNullOrBlank()) "" else FileUtilsKt.resolveUrl(url)
