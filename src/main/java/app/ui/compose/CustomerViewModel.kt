/*
 * Mirrors the repository's customer stream into a state flow for the UI. Reload only asks the
 * repository to fetch, so new rows reach the UI through that stream.
 */
package app.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customer.CustomerRepository
import com.brisatra.app.data.repository.CustomerQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CustomerViewModel(private val repo: CustomerRepository) : ViewModel() {
  private val ui = MutableStateFlow(emptyList<Any>())
  val uiState = ui
  /**
   * Collection runs in viewModelScope and stops when the ViewModel is cleared.
   */
  init { viewModelScope.launch { repo.observeCustomers().collect { ui.value = it } } }

  /** Fetches the first page again; the cached table, and so uiState, follows. */
  fun reload() { viewModelScope.launch { repo.getList(CustomerQuery()) } }
}
