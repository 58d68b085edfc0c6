/*
 * Sends one comment on a customer's follow-up through the view model's API, then reloads
 * follow-ups; exceptions are logged, not rethrown.
 */
package app.customer.form

import android.util.Log

class AddCommentContinuation(
    private val repository: CustomerFollowUpViewModel,
    private val customerId: Int,
    private val followUpId: Int,
    private val content: String
) {
    suspend operator fun invoke() {
        try {
            val data = mapOf("content" to content)
            val result = repository.customerApi.addFollowUpComment(customerId, followUpId, data)
            // A failed response skips the reload, so the shown list stays unchanged.
            if (result.isSuccessful) {
                repository.reloadFollowUps(customerId)
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Add comment error", e)
        }
    }
}
