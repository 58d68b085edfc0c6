/*
 * Loads the admin user list once into shared state. A successful response with a null body yields
 * an empty list. Failures set an error message but leave loading unchanged.
 */
package admin.ui

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal class UserListFetcher(private val viewModel: CallListViewModel) {
    suspend fun run() {
        try {
            val response = viewModel.callApi.getAdminUsers()
            if (response.isSuccessful) {
                viewModel.uiState0.update { it.copy(users = response.body()?.data ?: emptyList()) }
            } else {
                viewModel.uiState0.update { it.copy(error = "获取用户列表失败(${response.code()})") }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of reporting it as a
            // user-list error.
            throw e
        } catch (e: Exception) {
            viewModel.uiState0.update { it.copy(error = "获取用户列表失败: ${e.message}") }
        }
    }
}
