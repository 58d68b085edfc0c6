package app.finance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.FinanceApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FinanceHomeViewModel(internal val api: FinanceApi) : ViewModel() {
    internal val todoCount = MutableStateFlow(0)
    val todoCountState: StateFlow<Int> = todoCount
    /** The bottom tab shown; null until one is picked. */
    val selectedTab = MutableStateFlow<String?>(null)
    val selectedTabState: StateFlow<String?> = selectedTab
    internal val tabType = MutableStateFlow("payment")
    val tabTypeState: StateFlow<String> = tabType

    /** The audit tab's segment, written as tabType by the todo cells. */
    val auditSegment: MutableStateFlow<String> get() = tabType
    val badgeState: StateFlow<Int> get() = todoCountState

    /** Re-reads the pending total for the badge. */
    fun refresh() {
        viewModelScope.launch { TodoCountLoader(this@FinanceHomeViewModel).load() }
    }

    fun selectTab(route: String) {
        selectedTab.value = route
    }

    /** The audit centre's segment tab. */
    fun onTabSelected(key: String) {
        tabType.value = key
    }

    /** Each tab shown re-reads the badge, so approvals made there are counted. */
    fun onTabShown(route: String) = refresh()
}
