/*
 * Sends an accept or reject answer for a challenge, then sets a UI message and, only on success,
 * reloads the challenge list.
 */
package app.challenge

import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.RespondPkBody
import kotlinx.coroutines.launch
import text.MessageFormatter

fun PerformanceViewModel.respondPkCoroutine(challengeId: Int, accept: Boolean) {
    viewModelScope.launch {
        try {
            val r = performanceApi.respondPk(challengeId, RespondPkBody(accept))
            // An unsuccessful reply is handled here by its status flag, not by an exception.
            if (r.isSuccessful) {
                _uiState.value = _uiState.value.copy(
                    message = if (accept) "已接受挑战" else "已拒绝",
                )
                loadPkChallenges()
            } else {
                _uiState.value = _uiState.value.copy(message = "操作失败：${r.message()}")
            }
        } catch (e: Exception) {
            // Any thrown exception becomes a message, and the challenge list stays unchanged.
            _uiState.value = _uiState.value.copy(
                message = MessageFormatter.concat("网络错误：", e.message),
            )
        }
    }
}
