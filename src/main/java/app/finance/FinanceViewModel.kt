/*
 * Holds the finance overview state and starts OverviewLoader to fill it.
 */
package app.finance

import kotlinx.coroutines.launch

import app.camera.NoneResult
import com.brisatra.app.data.remote.api.FinanceApi
import kotlinx.coroutines.flow.MutableStateFlow

/** 财务概览 ViewModel */
class FinanceViewModel(val api: FinanceApi) : androidx.lifecycle.W_2() {

    val uiState = MutableStateFlow<Any>(NoneResult)

    /**
     * Same flow instance as uiState, not a separate copy.
     */
    val uiStateView = uiState

    /** Reads finance/overview into uiState. */
    fun loadOverview() {
        androidx.lifecycle.P_2.l(this).launch { OverviewLoader(this@FinanceViewModel)(this) }
    }
}
