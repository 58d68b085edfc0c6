/*
 * Fetches the latest measure into mutableDetail. An unsuccessful response or an exception sets it
 * to null, so an earlier value never remains.
 */
package app.customer.form

internal suspend fun CustomerFollowUpViewModel.loadLatestMeasure(customerId: Int) {
    try {
        val result = measureApi.findLatestByCustomer(customerId)
        if (result.isSuccessful) {
            mutableDetail.value = result.body()?.data
        } else {
            mutableDetail.value = null
        }
    } catch (e: Exception) {
        android.util.Log.e("BRISATRA", "Load latest measure error", e)
        mutableDetail.value = null
    }
}
