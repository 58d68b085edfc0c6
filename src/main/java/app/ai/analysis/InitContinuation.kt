/*
 * Reads the user's role, stores whether the manager view applies, and starts the data loads for
 * that view.
 */
package app.ai.analysis

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun AiAnalysisViewModel.initContinuation() {
        // A failed read yields null, which the check below treats as manager.
        val role = try { userPrefs.readRole() } catch (e: Exception) { null }
        // Every role other than "sales" gets the manager view
        val mgr = role != "sales"
        mutableState.update { it.copy(isManager = mgr) }
        if (mgr) {
            fetchFilters(); refreshFilters(); reloadReport(); refreshSummary(); viewModelScope.launch { nav() }
        } else { refreshFilters(); viewModelScope.launch { loadSales() } }
    }
