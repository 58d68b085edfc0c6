/*
 * Submits a password change through the repository and reports the outcome to onResult: Unit on
 * success, or the repository's exception on failure.
 */
package app.profile

internal suspend fun submitPasswordChange(
    viewModel: ProfileViewModel,
    oldPassword: String,
    newPassword: String,
    onResult: (Result<Unit>) -> Unit
) {
    val result = viewModel.repository.updatePassword(oldPassword, newPassword)
    if (result.isSuccess) {
        onResult(Result.success(Unit))
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        onResult(Result.failure(error))
    }
}
