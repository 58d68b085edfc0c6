/*
 * Inside viewModelScope, resets ranking data to NoneResult and reloads personal stats for the
 * period kept in the UI state.
 */
package app.challenge

import androidx.lifecycle.viewModelScope
import app.camera.NoneResult
import kotlinx.coroutines.launch

fun PerformanceViewModel.refreshStateCoroutine() {
    viewModelScope.launch {
        _uiState.value = _uiState.value.copy(rankingData = NoneResult)
        loadMyStats(_uiState.value.period)
    }
}
