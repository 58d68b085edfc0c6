/*
 * Asks the server to remove one recording and, only on success, drops it from the local recordings
 * list; otherwise only the error field changes.
 */
package app.managerreport

/** 把一条录音从本日报中移除。 */
internal class RecordingRemover(
    private val viewModel: ManagerReportStateHolder,
    private val recordingId: Int
) {
    suspend fun remove() {
        val state = viewModel.mutableState
        try {
            val r = viewModel.api.removeRecording(recordingId)
            if (r.isSuccessful) {
                // Every entry with this id is filtered out, and only after the server confirms, so
                // a failed call leaves the list as it was.
                state.value = state.value.copy(
                    recordings = state.value.recordings.filterNot { it.id == recordingId }
                )
            } else {
                state.value = state.value.copy(error = r.body()?.message ?: "移除失败")
            }
        } catch (e: Exception) {
            state.value = state.value.copy(error = "网络错误，请稍后重试")
        }
    }
}
