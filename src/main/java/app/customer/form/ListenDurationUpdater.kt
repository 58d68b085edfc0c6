/*
 * Reports a listen duration for one recording-listen record. Failures are swallowed, so callers
 * get no success signal.
 */
package app.customer.form

/**
 * 收听时长回报协程：把收听时长回报到对应的收听登记记录。
 */
class ListenDurationUpdater(
    private val viewModel: CustomerViewModel,
    private val customerId: Int,
    private val listenRecord: Pair<Int, Long>,
    private val listenDuration: Int,
) {

    suspend fun update() {
        try {
            // Only the record id is sent, and the Long half of the pair is ignored.
            val (recordId, _) = listenRecord
            viewModel.customerApi.updateRecordingListenDuration(
                customerId, recordId, mapOf("listen_duration" to listenDuration)
            )
        } catch (e: Exception) {
            // 回报失败时忽略
        }
    }
}
