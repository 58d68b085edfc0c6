/*
 * Submits a material-usage record in the view model's scope, with savingState true until finally
 * resets it whatever the outcome. On success it sets a message, reloads usages for the same biz id
 * and code, and calls onDone(true).
 */
package app.aftersale.ui

import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.MaterialUsageCreateBody
import com.brisatra.app.data.remote.api.MaterialUsageItemBody
import kotlinx.coroutines.launch

 fun MaterialUsageViewModel.submitMaterialUsage(bizId: String, mvlCode: Int, pics: List<MaterialUsageItemBody>, remark: String, onDone: (Boolean) -> Unit) {
    viewModelScope.launch {
        savingState.value = true
        try {
            // A blank or whitespace-only remark is sent as null rather than an empty string.
            val body = MaterialUsageCreateBody(bizId, mvlCode, pics, remark.trim().ifEmpty { null })
            val r = usageApi.create(body)
            // Success follows the raw HTTP status, so a 4xx or 5xx reply goes through parseErrMsg.
            if (r.raw().isSuccessful) {
                msgState.value = "用料已登记，待后勤确认"
                loadUsages(bizId, mvlCode)
                onDone(true)
            } else {
                msgState.value = parseErrMsg(r); onDone(false)
            }
        } catch (e: Exception) {
            // A thrown error reports false with its message or a fallback text.
            msgState.value = e.message ?: "提交失败"; onDone(false)
        } finally { savingState.value = false }
    }
}
