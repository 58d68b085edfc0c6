/*
 * Runs a profile update for the view model, clearing the old error and success flags first and
 * dropping the loading flag once either outcome has been written.
 */
package app.profile

import android.util.Log

internal suspend fun runProfileUpdate(
    vm: ProfileViewModel,
    params: Map<String, String>
) {
    vm.loadingFlow.value = true
    vm.errorFlow.value = null
    vm.successFlow.value = false
    vm.authRepo.updateProfile(params).fold(
        onSuccess = { profile ->
            vm.userFlow.value = profile
            vm.successFlow.value = true
        },
        onFailure = { e ->
            Log.e("BRISATRA", "Update profile error", e)
            vm.errorFlow.value = e.message ?: "更新失败"
        }
    )
    vm.loadingFlow.value = false
}
