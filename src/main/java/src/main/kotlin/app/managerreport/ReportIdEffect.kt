package app.managerreport

import app.lambda.State
import app.ui.community.ClipboardWriter
import app.ui.community.write

// Hands the current error message, if any, to the writer.
internal suspend fun reportIdEffect(
    store: State<ManagerReportHistoryUi>,
    repository: ClipboardWriter,
) {
    val error = store.value.error
    // Nothing is written while no error is set.
    if (error != null) repository.write(error)
}
