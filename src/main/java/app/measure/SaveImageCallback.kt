/*
 * Runs after a capture and uploads the staged file through the view model, then clears all four
 * staged states so the next capture starts empty. The staged file, URI and height must all be set,
 * and whether a width is set decides which upload is made.
 */
package app.measure

import androidx.compose.runtime.MutableState

/**
 * 拍摄完成后的回调
 * 
 * 暂存的文件有效时触发上传，随后清空暂存的状态。
 */
class SaveImageCallback(
    private val viewModel: MeasureViewModel,
    private val context: android.content.Context,
    private val updateTag: Int,
    private val imageFile: MutableState<java.io.File?>,
    private val imageUri: MutableState<android.net.Uri?>,
    private val imageHeight: MutableState<Int?>,
    private val imageWidth: MutableState<Int?>
) : (android.graphics.Bitmap) -> Unit {
    override fun invoke(bitmap: android.graphics.Bitmap) {
        val file = imageFile.value
        val uri = imageUri.value
        val height = imageHeight.value
        val width = imageWidth.value

        // A missing or empty file, or a missing URI or height, clears the staging without
        // uploading.
        if (file == null || !file.exists() || file.length() <= 0 || uri == null || height == null) {
            imageFile.value = null
            imageUri.value = null
            imageHeight.value = null
            imageWidth.value = null
            return
        }

        // With a width, uploadVideo gets both sizes; otherwise uploadDocument gets the height
        // alone.
        if (width != null) {
            viewModel.uploadVideo(context, uri, updateTag, width, height)
        } else {
            viewModel.uploadDocument(context, uri, updateTag, height)
        }

        imageFile.value = null
        imageUri.value = null
        imageHeight.value = null
        imageWidth.value = null
    }
}
