/*
 * Fetches drawings into mutableTags. An unsuccessful response keeps the previous list, and
 * exceptions are only logged.
 */
package app.customer.form

internal suspend fun CustomerFollowUpViewModel.loadDrawings(customerId: Int) {
    try {
        val result = customerApi.getDrawings(customerId)
        if (result.isSuccessful) {
            mutableTags.value = result.body()?.data ?: emptyList()
        }
    } catch (e: Exception) {
        android.util.Log.e("BRISATRA", "Load drawings error", e)
    }
}
