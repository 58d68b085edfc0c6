/*
 * Asks the backend to queue the given call log IDs for analysis, setting the analyzing flag around
 * the request and reporting the outcome as a message or an error.
 */
package app.ai.analysis

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun AiAnalysisViewModel.analyzeContinuation(list: List<Int>) {
        mutableState.update { it.copy(analyzing = true) }
        try {
            val r = api.analyze(mapOf("call_log_ids" to list))
            if (r.isSuccessful) {
                mutableState.update {
                    // Falls back to the request size when the response omits the queued count.
                    val n = r.body()?.data?.queued ?: list.size
                    it.copy(analyzing = false, message = "已加入分析队列（${n} 条），完成后会收到通知")
                }
                delay(1500); reloadReport()
            } else mutableState.update { it.copy(analyzing = false, error = "发起失败(${r.code()})") }
        } catch (e: Exception) {
            mutableState.update { it.copy(analyzing = false, error = e.message ?: "网络异常") }
        }
    }
