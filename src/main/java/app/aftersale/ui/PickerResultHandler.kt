/*
 * Takes a result from a picker or form callback and writes it into FeedbackViewModel, with kind
 * choosing how the untyped value is read. The value can be a message string, a list of uris to
 * upload, an accept-check key to toggle, or a note that is also saved as a draft. Each cast
 * assumes the caller passes the type its kind expects.
 */
package app.aftersale.ui

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.WorkerSheetDto

@Suppress("UNCHECKED_CAST")
internal class PickerResultHandler(
    private val viewModel: FeedbackViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val value = result as String
                viewModel.mutableMessage.value = value
            }
            1, 2 -> {
                val uris = result as List<*>
                // An empty pick launches no upload.
                if (uris.isNotEmpty()) {
                    viewModel.viewModelScope.launch {
                        UploadAttachmentsCoroutine(viewModel, uris as List<android.net.Uri>)()
                    }
                }
            }
            3 -> {
                val value = result as String
                val sheet = viewModel.mutableSheet.value
                // The toggle is dropped unless the sheet has loaded as a SuccessResult with data.
                if (sheet is SuccessResult) {
                    val currentSheet = sheet.data
                    if (currentSheet != null) {
                        val currentKeys = (currentSheet as WorkerSheetDto).feedback
                            ?.accept_checks
                            ?.filter { c -> c.confirmed == true }
                            ?.map { c -> c.key }
                            ?: emptyList()
                        // With confirmed keys [a, b], value b gives [a] and value c gives [a, b,
                        // c].
                        val next = if (currentKeys.contains(value)) currentKeys - value else currentKeys + value
                        viewModel.viewModelScope.launch {
                            SaveAcceptChecksCoroutine(viewModel, next)(this)
                        }
                    }
                }
            }
            else -> {
                val value = result as String
                viewModel.mutableNote.value = value
                viewModel.saveDraft("_note", value)
            }
        }
    }
}
