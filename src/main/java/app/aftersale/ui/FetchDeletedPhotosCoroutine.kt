/*
 * Fetches deleted feedback photos for installId into _files. A null body or null data stores an
 * empty list, and any exception is swallowed, leaving _files unchanged.
 */
package app.aftersale.ui

import com.brisatra.app.data.remote.api.ApiResponse

suspend fun FeedbackViewModel.fetchDeletedPhotosCoroutine() {
    val vm = this
    try {
        val response = vm.installApi.listDeletedFeedbackPhotos(vm.installId)
        try {
            if ((response as app.delegate.O_2<*>).a.i()) {
                val list = (response.b as ApiResponse<*>?)?.data as List<*>? ?: emptyList<Any?>()
                vm._files.value = list
            }
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
}
