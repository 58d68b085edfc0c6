package app.aftersale.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.NoneResult
import app.db.tasks.FeedbackDraftDao
import com.brisatra.app.data.remote.api.InstallApi
import com.brisatra.app.data.remote.api.TaskExceptionApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * The worker's install task (route worker_task/{id}): its worker sheet, the "开始安装" action and
 * the count of files that local feedback drafts still wait to upload.
 * The work-order screen (SheetUiHelpers.showInstallScreen) knows it as WorkerSheetViewModel.
 */
class InstallFeedbackViewModel(
    val installApi: InstallApi,
    val feedbackDraftDao: FeedbackDraftDao,
    val exceptionApi: TaskExceptionApi,
) : ViewModel() {

    /** The task whose sheet is shown; [selectFeedback] sets it. */
    var selectedId: Int = 0

    /** The task that start acts on: the selected one. */
    val installId: Int get() = selectedId

    /** The worker sheet: NoneResult while loading, SuccessResult(WorkerSheetDto) or ErrorResult. */
    val mutableDrafts = MutableStateFlow<Any>(NoneResult)

    val mutableSubmitting = MutableStateFlow(false)

    /** The message for the next toast (also the start action's result). */
    val mutableError = MutableStateFlow<String?>(null)

    val pendingFileCount = MutableStateFlow(0)

    private val exceptionReports = MutableStateFlow<List<Any>>(emptyList())

    val sheetState: StateFlow<Any> get() = mutableDrafts
    val loadingState: StateFlow<Boolean> get() = mutableSubmitting
    val message: StateFlow<String?> get() = mutableError
    /** The task's exception reports (GET task-exceptions/by-task), loaded with its sheet. */
    val reportsState: StateFlow<List<Any>> get() = exceptionReports

    private var draftsJob: Job? = null

    fun load(id: Int) = selectFeedback(id)

    /** Shows task [id]: loads its worker sheet and counts the files its local drafts still hold. */
    fun selectFeedback(id: Int) {
        selectedId = id
        viewModelScope.launch { WorkerSheetLoader(this@InstallFeedbackViewModel, id).load() }
        viewModelScope.launch {
            exceptionReports.value = emptyList()
            try {
                exceptionApi.byTask("install", id).body()?.data?.let { exceptionReports.value = it }
            } catch (e: Exception) {
                mutableError.value = e.message
            }
        }
        // One watch of the drafts at a time: a reselect (as after the start) replaces it.
        draftsJob?.cancel()
        draftsJob = viewModelScope.launch {
            // The drafts' pendingFiles hold a JSON array of the files still to upload.
            feedbackDraftDao.flow(id).collect { drafts ->
                pendingFileCount.value = drafts.sumOf { d ->
                    try {
                        d.pendingFiles?.takeIf { it.isNotBlank() }?.let { JSONArray(it).length() } ?: 0
                    } catch (e: Exception) {
                        0
                    }
                }
            }
        }
    }

    /** "开始安装": PUT install/{id}/start, then the sheet reloads. */
    fun startInstall() {
        viewModelScope.launch {
            val start = InstallStartCoroutine(this@InstallFeedbackViewModel)
            WorkerInstallTask(this@InstallFeedbackViewModel) { start() as retrofit2.Response<*> }.run()
        }
    }
}

typealias WorkerSheetViewModel = InstallFeedbackViewModel
