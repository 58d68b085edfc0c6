package app.aftersale.ui

import kotlin.coroutines.cancellation.CancellationException

/**
 * Success and failure both report through mutableErrorMessage; exceptions other than cancellation
 * are caught here rather than reaching the caller.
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
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        mutableErrorMessage.value = e.message ?: "删除失败"
    }
}
