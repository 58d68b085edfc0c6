/*
 * Holds upload progress in two state flows and starts upload jobs in viewModelScope, so the jobs
 * are cancelled along with the view model. uploadFile drives uploadState through a single-file
 * job, and uploadMeasureFiles drives measureState through a batch job. Both jobs write the mutable
 * flows and read fileApi directly, which is why those members are not private.
 */
package app.camera

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.FileApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class FileUploadViewModel(val fileApi: FileApi) : ViewModel() {
    val uploadState = MutableStateFlow<CaptureUiState>(CaptureUiState.Idle)
    val uploadStateFlow: StateFlow<CaptureUiState> = uploadState

    /**
     * Null means no batch has run yet. Nothing here sets it back to null once a batch has started.
     */
    val measureState = MutableStateFlow<MeasureUploadState?>(null)
    val measureStateFlow: StateFlow<MeasureUploadState?> = measureState

    fun resetUploadState() {
        uploadState.value = CaptureUiState.Idle
    }

    fun uploadFile(bizId: Int, context: Context, uri: Uri, bizType: String) {
        viewModelScope.launch {
            UploadSingleFileJob(
                viewModel = this@FileUploadViewModel,
                context = context,
                uri = uri,
                bizType = bizType,
                bizId = bizId,
            ).invoke()
        }
    }

    /**
     * 批量上传到 biz_type = "measure"。
     */
    fun uploadMeasureFiles(context: Context, uris: List<Uri>, bizId: Int) {
        viewModelScope.launch {
            UploadFilesBatchJob(uris = uris, viewModel = this@FileUploadViewModel, context = context, bizId = bizId).invoke()
        }
    }
}
