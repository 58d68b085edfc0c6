/*
 * Runs a supplied share-token request and records the outcome in the view model's state. A URL is
 * built from shareId and the token only when the response is successful and carries a token. Any
 * other response stores an error with the HTTP code, and a thrown exception stores its message.
 */
package app.ai.analysis

import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.ShareTokenDto
import kotlinx.coroutines.flow.update
import retrofit2.Response

class CreateShareLink(private val block: suspend () -> Response<ApiResponse<ShareTokenDto>>, private val viewModel: AiAnalysisViewModel, val shareId: String) {
    suspend operator fun invoke() {
        try {
            val resp = block()
            val token = resp.body()?.data?.token
            if (resp.isSuccessful && token != null) {
                viewModel.mutableState.update { it.copy(shareUrl = "https://app.example/share/$shareId/$token") }
            } else {
                viewModel.mutableState.update { it.copy(error = "生成分享链接失败(${resp.code()})") }
            }
        } catch (e: Exception) {
            viewModel.mutableState.update { it.copy(error = e.message) }
        }
    }
}
