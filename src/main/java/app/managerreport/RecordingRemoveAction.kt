// ActionCallback's kind 7 (删除 on a recording of today's manager report: the recording leaves the report), moved here
// unchanged so that it builds while the merge (app/finance/ActionCallback.kt) waits for its other kinds' pieces; the kind
// calls it, and so does the recording's delete on manager-report (writeForm).
package app.managerreport

import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.ManagerRecordingDto
import kotlinx.coroutines.launch

fun removeReportRecording(receiver: Any?, argument: Any?) {
                val id = (argument as ManagerRecordingDto).id
                val viewModel = receiver as ManagerReportViewModel4
                viewModel.viewModelScope.launch {
                    viewModel.doDeleteRecording(id)
                }
}
