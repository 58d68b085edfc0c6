/*
 * Reloads the profile, ignoring any failure, then refreshes UserSession and calls
 * onRefreshingChange in either case.
 */
package app.finance

import app.location.UserSession

internal suspend fun refreshAudits(
	viewModel: MainViewModel,
	onRefreshingChange: () -> Unit,
) {
	try {
		viewModel.authRepository.preferences.getProfile()
	} catch (e: Exception) {
		// 刷新失败时忽略，继续后续处理
	}
	UserSession.refresh()
	onRefreshingChange()
}
