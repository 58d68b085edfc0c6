/*
 * Keeps list, detail, status, loading and date-range state in MutableStateFlows, each exposed
 * read-only as a StateFlow, with internal aliases that the loaders write through. loadData
 * launches two loaders as separate coroutines in viewModelScope, so they run concurrently in no
 * set order and are cancelled when the ViewModel is cleared.
 */
package app.finance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.FinanceCostApi
import app.camera.NoneResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FinanceCostViewModel(val costApi: FinanceCostApi) : ViewModel() {
    internal val _status = MutableStateFlow("pending")
    val status: StateFlow<String> = _status

    internal val _dateRange = MutableStateFlow<DateRange?>(null)
    val dateRange: StateFlow<DateRange?> = _dateRange

    /**
     * Typed Any and seeded with NoneResult rather than null, so readers must check the type before
     * using loaded data.
     */
    internal val _list = MutableStateFlow<Any>(NoneResult)
    val list: StateFlow<Any> = _list

    internal val _detail = MutableStateFlow<Any?>(null)
    val detail: StateFlow<Any?> = _detail

    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /** The names the loaders read the states by. */
    internal val listState: MutableStateFlow<Any> get() = _list
    internal val statusState: MutableStateFlow<String> get() = _status
    internal val detailState: MutableStateFlow<Any?> get() = _detail

    internal fun buildDateParams(): Map<String, String> = buildDateParams(this)

    fun loadData() {
        // The two launches are independent, so a failure or delay in one does not hold back the
        // other.
        viewModelScope.launch { loadCostRecords() }
        viewModelScope.launch { loadReimburseSummary() }
    }

    companion object {
        /** 将所选日期区间转为查询参数；未选择时为空。 */
        @JvmStatic
        fun buildDateParams(vm: FinanceCostViewModel): Map<String, String> {
            // With no range chosen the result is an empty map, so no date keys are added.
            val dr = vm._dateRange.value ?: return emptyMap()
            val (start, end) = dr.toPair()
            // A range whose pair is (s, e) gives {start_date=s, end_date=e}.
            return mapOf("start_date" to start, "end_date" to end)
        }
    }
}
