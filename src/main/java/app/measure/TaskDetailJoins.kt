package app.measure

import androidx.compose.ui.unit.dp

// Joins of the task detail's calls.

/** UpdateHoleAction reloads the task through this name. */
fun MeasureUploadViewModel.refreshState(taskId: Int) = loadProduct(taskId)

/** ResumeObserver kind 0 reloads the project (the task detail) after the picker returns through this name. */
fun MeasureUploadViewModel.loadProject(projectId: Int) = loadProduct(projectId)

/** The room dialog's mode: RoomFormContent asks for the delete confirmation, the others add or edit a room. */
enum class RoomFormMode { ADD, EDIT, DELETE }

/** DelayedSearchTask searches the customer options through viewModel.repository.search: searchCustomerOptions. */
val MeasureDetailViewModel.repository: CustomerOptionsSearch get() = CustomerOptionsSearch(this)

class CustomerOptionsSearch(private val viewModel: MeasureDetailViewModel) {
    suspend fun search(keyword: String) = viewModel.searchCustomerOptions(keyword)
}

/** WxSchemeLinkLoader's notice: the page's message, shown as its toast. */
val MeasureUploadViewModel.reportState get() = errorState

/** MeasureDetailContent's times and button corner. */
fun formatDateTime(value: String?): String = app.ui.components.formatDateTime(value)
val CardRadius = 8.dp
