package app.aftersale.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.NoneResult
import app.db.tasks.FeedbackDraftDao
import com.brisatra.app.data.remote.api.InstallApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 安装工单（工人端）：加载工单详情 GET install/{id}/sheet，开始安装 PUT install/{id}/start。
 * The work-order screen (SheetUiHelpers.showInstallScreen) knows it as WorkerSheetViewModel.
 */
class InstallFeedbackViewModel(
    internal val installApi: InstallApi,
    internal val feedbackDraftDao: FeedbackDraftDao
) : ViewModel() {
    /** The sheet: NoneResult, SuccessResult(WorkerSheetDto) or ErrorResult. */
    internal val mutableDrafts = MutableStateFlow<Any>(NoneResult)
    internal val mutableError = MutableStateFlow<String?>(null)
    internal val mutableSubmitting = MutableStateFlow(false)
    private val exceptionReports = MutableStateFlow<List<Any>>(emptyList())

    internal var installId = 0
    internal var selectedId = 0

    val sheetState: StateFlow<Any> get() = mutableDrafts
    val loadingState: StateFlow<Boolean> get() = mutableSubmitting
    val message: StateFlow<String?> get() = mutableError
    /** Exception reports of the task; the task-exceptions endpoint is served to MaterialUsageViewModel, so this stays empty here. */
    val reportsState: StateFlow<List<Any>> get() = exceptionReports

    /** Loads the sheet of this install task. */
    fun selectFeedback(id: Int) {
        selectedId = id
        installId = id
        viewModelScope.launch { WorkerSheetLoader(this@InstallFeedbackViewModel, id).load() }
    }

    fun load(id: Int) = selectFeedback(id)

    /** 开始安装; the sheet reloads on success. */
    fun startInstall() {
        val start = InstallStartCoroutine(this)
        viewModelScope.launch { WorkerInstallTask(this@InstallFeedbackViewModel) { start() as app.delegate.O_2<*> }.run() }
    }
}

typealias WorkerSheetViewModel = InstallFeedbackViewModel
