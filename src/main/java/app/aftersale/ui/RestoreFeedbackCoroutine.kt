/*
 * Asks the API to restore one feedback photo for the current installId and reports the outcome
 * through mutableErrorMessage. On success it runs uploadPending and then retryPending, in that
 * order.
 */
package app.aftersale.ui

import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FeedbackViewModel.restoreFeedbackCoroutine(photoId: Int) {
    try {
        val response = installApi.restoreFeedbackPhoto(installId, photoId)
        when {
            !response.isSuccessful -> mutableErrorMessage.value = errorMessageOf(response)
            else -> {
                mutableErrorMessage.value = "\u5df2\u6062\u590d"
                uploadPending()
                retryPending()
            }
        }
    } catch (error: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being shown as an error
        // message.
        throw error
    } catch (error: Exception) {
        mutableErrorMessage.value = error.message ?: "\u6062\u590d\u5931\u8d25"
    }
}
