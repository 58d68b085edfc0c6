/*
 * Registers that a recording was played and caches the returned listen id with the current time in
 * customerCache, keyed by recording id.
 */
package app.customer.form

/**
 * 录音播放登记协程：登记成功时把登记 id 与当前时间记入 customerCache。
 */
class RecordingListenLogger(
    private val viewModel: CustomerViewModel,
    private val customerId: Int,
    private val recordingId: Int,
) {

    suspend fun log() {
        try {
            val resp = viewModel.customerApi.logRecordingListen(
                customerId, recordingId, mapOf("client" to "app")
            )
            val listenId = resp.body()?.data?.id
            // The entry needs both a successful status and a non-null id. A later success for the
            // same recordingId replaces the earlier pair.
            if (resp.isSuccessful && listenId != null) {
                viewModel.customerCache[recordingId] = listenId to System.currentTimeMillis()
            }
        } catch (e: Exception) {
            // 登记失败时忽略
        }
    }
}
