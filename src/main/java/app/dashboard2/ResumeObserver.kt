/*
 * Refreshes a view model when its screen resumes, and kind chooses the behaviour. Kind 0 treats
 * the owner as a DashboardViewModel and refreshes on each resume once isFirstLoad is false. Any
 * other kind treats it as a CallListViewModel, lets the first resume only clear isFirstLoad, and
 * launches RefreshCallsJob in that view model's scope on later resumes.
 */
package app.dashboard2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import calls.CallListViewModel
import calls.RefreshCallsJob
import kotlinx.coroutines.launch

class ResumeObserver(private val owner: ViewModel, private val isFirstLoad: MutableState<Boolean>, private val kind: Int) : LifecycleEventObserver {
    override
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // This branch never clears the flag itself, so resumes do nothing until other
                    // code, such as InitialLoadJob, sets it false.
                    if (!isFirstLoad.value) (owner as DashboardViewModel).refresh()
                }
                else -> {}
            }
            else -> when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // The first resume only clears the flag; later ones refresh.
                    if (isFirstLoad.value) { isFirstLoad.value = false; return }
                    // The cast throws if a non-zero kind is paired with an owner of another type.
                    val callsViewModel = owner as CallListViewModel
                    callsViewModel.viewModelScope.launch { RefreshCallsJob(callsViewModel) }
                }
                else -> {}
            }
        }
    }
}
