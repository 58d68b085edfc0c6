package app.managerreport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.ManagerReportApi
import com.brisatra.app.data.remote.api.SaveKeyCustomerBody
import com.brisatra.app.data.remote.api.SaveManagerReportBody
import com.brisatra.app.data.remote.api.SaveRecordingBody
import com.brisatra.app.data.remote.api.getCategories
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * Today's manager daily report (route "manager-report"): load, edit the figures, recordings, key customers and free text,
 * save the draft, submit, remove a recording and drill into one day's figure.
 */
open class ManagerReportStateHolder(val api: ManagerReportApi) : ViewModel() {
    val _uiState = MutableStateFlow(ManagerReportWriteUi())
    /** The same flow under the names the loader, saver, submitter and draft edits write through. */
    val mutableState: MutableStateFlow<ManagerReportWriteUi> get() = _uiState
    val uiState: MutableStateFlow<ManagerReportWriteUi> get() = _uiState

    fun load() {
        viewModelScope.launch { ManagerReportLoader(this@ManagerReportStateHolder).load() }
    }

    /** PUTs the draft as the screen holds it; the reply (today's report again) refreshes the report id. False when not saved. */
    suspend fun submitDraft(): Boolean {
        val s = _uiState.value
        val body = SaveManagerReportBody(
            free_text = s.freeText,
            today_measure_count = s.measureText.toIntOrNull(),
            today_visit_count = s.visitText.toIntOrNull(),
            today_sign_amount = s.signText.toDoubleOrNull(),
            recordings = s.recordings.map {
                SaveRecordingBody(it.id, it.getCategories(), it.problem, it.solution, it.resolve_by, it.resolved == 1)
            },
            key_customers = s.keyCustomers.map {
                SaveKeyCustomerBody(it.sales_id, it.sales_name, it.quoted_count, it.over_10k_count, it.signable_count, it.expected_sign_date, it.remark)
            },
        )
        val r = api.saveDraft(body)
        if (r.isSuccessful && r.body()?.code == 0) {
            r.body()?.data?.report?.id?.let { _uiState.value = _uiState.value.copy(reportId = it) }
            return true
        }
        _uiState.value = _uiState.value.copy(error = r.body()?.message ?: "保存失败")
        return false
    }

    suspend fun doSaveReport() = ReportSaver(this).save()

    suspend fun doSubmitReport() = ReportSubmitter(this).submit()

    suspend fun doDeleteRecording(id: Int) = RecordingRemover(this, id).remove()

    /** Opens the day's detail of one figure ("measure", "visit" or "sign"). */
    fun openDrill(type: String) {
        val reportId = _uiState.value.reportId ?: return
        viewModelScope.launch { BizDetailLoader(this@ManagerReportStateHolder, type, reportId).load() }
    }

    fun closeDrill() {
        _uiState.value = _uiState.value.copy(drill = null)
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /** Clears the saved and submitted flags once their message has been shown. */
    fun resetState() {
        _uiState.value = _uiState.value.copy(saveSuccess = false, submitSuccess = false)
    }

    companion object {
        /**
         * submitDraft in the compiled form that RepositoryContinuation.java resumes through: a first call runs submitDraft with the
         * frame as its completion; the frame, resumed (its label's sign bit set), gets back the value it was resumed with.
         */
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun submitDraft(owner: ManagerReportStateHolder, continuation: Continuation<Any?>): Any? {
            if (continuation is RepositoryContinuation && continuation.label and Int.MIN_VALUE != 0) {
                return Result<Any?>(continuation.result).getOrThrow()
            }
            val block: suspend ManagerReportStateHolder.() -> Boolean = { submitDraft() }
            return block.startCoroutineUninterceptedOrReturn(owner, continuation)
        }
    }
}

/** The write view model as the DI builds it (ProviderFactory case 34); its pieces hold it as the state holder, a class as Java's RefreshCoroutine names it. */
class ManagerReportViewModel4(api: ManagerReportApi) : ManagerReportStateHolder(api)

/** Loads today's report again after a submit; the fresh state keeps the submitted flag until its message has been shown. */
internal suspend fun reloadReport(viewModel: ManagerReportStateHolder) {
    ManagerReportLoader(viewModel).load()
    viewModel.mutableState.value = viewModel.mutableState.value.copy(submitSuccess = true)
}
