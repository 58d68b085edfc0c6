package app.aftersale.ui

/**
 * Success and failure both report through mutableErrorMessage; exceptions are caught here rather
 * than reaching the caller.
 */
suspend fun FeedbackViewModel.deleteFeedbackPhoto(
    photoId: Int,
) {
    try {
        val resp = installApi.deleteFeedbackPhoto(installId, photoId)
        if (resp.isSuccessful) {
            mutableErrorMessage.value = "已删除（7 天内可在最近删除恢复）"
            loadWorkerSheet()
            retryPending()
        } else {
            mutableErrorMessage.value = errorMessageOf(resp)
        }
    } catch (e: Exception) {
        mutableErrorMessage.value = e.message ?: "删除失败"
    }
}
