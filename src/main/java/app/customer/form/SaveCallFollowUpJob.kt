/*
 * Saves a phone-call follow-up for a customer through viewModel.customerApi, creating a record or
 * patching an existing one, then reloads the customer's follow-up list. If the record is new and a
 * recording path is given, it then starts a foreground upload service. mutableIsSaving is set
 * before any network call and cleared in finally, so it ends false whatever fails. Errors are
 * logged, not rethrown.
 */
package app.customer.form

import android.content.Context
import android.content.Intent
import android.util.Log
import com.brisatra.app.service.UploadRecordingService
import kotlinx.coroutines.CoroutineScope

class SaveCallFollowUpJob(
    private val viewModel: CustomerFollowUpViewModel,
    private val followUpId: Int,
    private val content: String,
    private val callDuration: Long,
    private val intentLevel: String,
    private val callPhone: String,
    private val nextFollowAt: String,
    private val customerId: Int,
    private val filePath: String?,
    private val context: Context
) {
    suspend fun run(scope: CoroutineScope) {
        val api = viewModel.customerApi
        viewModel.mutableIsSaving.value = true
        var id: Int? = null
        try {
            // A followUpId of zero or less means create; for example 0 goes to addFollowUp, while
            // 42 patches record 42.
            if (followUpId <= 0) {
                // Only a created record gets a type; a duration of 95L is sent as the string "95".
                val body = mutableMapOf<String, String>("type" to "phone", "content" to content, "call_duration" to callDuration.toString())
                // Blank optional fields are left out of the body rather than sent as empty
                // strings.
                if (intentLevel.isNotBlank()) body["intent_level"] = intentLevel
                if (callPhone.isNotBlank()) body["call_phone"] = callPhone
                if (nextFollowAt.isNotBlank()) body["next_follow_at"] = nextFollowAt
                val created = api.addFollowUp(customerId, body)
                // id stays null if the response has no body or data, and that alone blocks the
                // recording upload.
                id = created.body()?.data?.id
            } else {
                val patch = mutableMapOf<String, String>("content" to content, "call_duration" to callDuration.toString())
                if (intentLevel.isNotBlank()) patch["intent_level"] = intentLevel
                if (callPhone.isNotBlank()) patch["call_phone"] = callPhone
                if (nextFollowAt.isNotBlank()) patch["next_follow_at"] = nextFollowAt
                api.updateFollowUp(customerId, followUpId, patch)
                // On update the existing id is used whatever the response says.
                id = followUpId
                Log.d("BRISATRA", "跟进记录已补充编辑: followUpId=$followUpId")
            }
            try {
                // The refresh runs after both branches; if the create or update call throws,
                // control jumps to the outer catch and the refresh is skipped.
                val res = api.getFollowUps(customerId)
                if (res.isSuccessful) {
                    // A successful response with no data clears the list to empty.
                    viewModel.mutableFollowUps.value = res.body()?.data ?: emptyList()
                }
            } catch (e: Exception) {
                // A failed refresh keeps the current list
            }
            // Recordings are only uploaded for newly created follow-ups
            if (!filePath.isNullOrBlank() && id != null && followUpId <= 0) {
                try {
                    val intent = Intent(context, UploadRecordingService::class.java).apply {
                        putExtra("file_path", filePath)
                        putExtra("customer_id", customerId)
                        putExtra("follow_up_id", id)
                    }
                    // A failure to start the service is logged here and does not reach the outer
                    // catch.
                    context.startForegroundService(intent)
                } catch (e: Exception) { Log.e("BRISATRA", "启动上传服务失败", e) }
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Save call follow-up error", e)
        } finally {
            viewModel.mutableIsSaving.value = false
        }
    }
}
