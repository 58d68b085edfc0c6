/*
 * Inside viewModelScope, clears ranking data to NoneResult, then reloads personal stats for the
 * stored period.
 */
package app.challenge

import androidx.lifecycle.viewModelScope
import app.camera.NoneResult
import kotlinx.coroutines.launch

fun PerformanceViewModel.clearStateCoroutine() {
    viewModelScope.launch {
        // Copy changes only rankingData, so period keeps its value for the next line.
        _uiState.value = _uiState.value.copy(rankingData = NoneResult)
        loadMyStats(_uiState.value.period)
    }
}
