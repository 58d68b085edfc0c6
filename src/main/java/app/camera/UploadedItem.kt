package app.camera

/**
 * 已上传的条目
 */
data class UploadedItem(
    val url: String,
    val fileName: String,
    val isVideo: Boolean
)
