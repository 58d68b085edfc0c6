/*
 * Builds a follow-up request body, posts it for one customer and reports the outcome once through
 * onResult. On success the customer is reloaded before success is reported; HTTP errors and thrown
 * exceptions both become failures.
 */
package app.customer.form

import android.util.Log
import json.JsonArrayParser

class AddFollowUpAction(
    private val type: String,
    private val content: String,
    private val nextFollowAt: String,
    private val intentLevel: String,
    private val extraFields: Map<String, String>,
    private val images: List<String>,
    private val recordingUrl: String,
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int,
    private val onResult: (Result<Unit>) -> Unit,
) {
    suspend operator fun invoke() {
        try {
            val body = mutableMapOf(
                "type" to type,
                "content" to content,
                "next_follow_at" to nextFollowAt,
            )
            if (intentLevel.isNotBlank()) body["intent_level"] = intentLevel
            for (entry in extraFields) {
                // Extra fields are written after the fixed keys, so an extra key such as "type"
                // replaces the value set above; blank values are skipped.
                if (entry.value.isNotBlank()) body[entry.key] = entry.value
            }
            // The image list is sent as one string field holding its JSON array form.
            if (images.isNotEmpty()) body["images"] = JsonArrayParser(images).toString()
            if (recordingUrl.isNotBlank()) body["recording_url"] = recordingUrl
            val response = viewModel.customerApi.addFollowUp(customerId, body)
            if (!response.isSuccessful) {
                val err = try {
                    // Error text is cut to 200 characters; the code-based message is used only
                    // when reading the error body throws.
                    response.errorBody()?.string()?.take(200)
                } catch (e: Exception) {
                    "保存失败(" + response.code() + ")"
                }
                onResult(Result.failure(RuntimeException(err)))
                return
            }
            viewModel.reloadCustomer(customerId)
            onResult(Result.success(Unit))
        } catch (e: Exception) {
            Log.e("BRISATRA", "Add follow-up v2 error", e)
            onResult(Result.failure(e))
        }
    }
}
