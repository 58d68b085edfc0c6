package app.dashboard2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth2.DataStoreHolder
import app.auth2.TokenStore
import kotlinx.coroutines.flow.first

suspend fun InitialLoadJob(
    context: Context,
    viewModel: DashboardViewModel,
    nameState: MutableState<String>,
    titleState: MutableState<String>,
    isFirstLoad: MutableState<Boolean>
) {
    // Cached name from the token store.
    val store = TokenStore(context)
    // An absent tenant id shows as an empty name.
    val cachedName = store.readTenantId() ?: ""
    nameState.value = cachedName
    // Cached display title from the data store, falling back to the stored username when missing or blank.
    val liveTitle = DataStoreHolder.getDataStore2(store.appContext).data.mapNotBlank().first()
    titleState.value = liveTitle?.takeIf { it.isNotBlank() } ?: store.readUsername() ?: ""
    val cachedRole = store.getCurrentUserId() ?: 0
    // Values of zero or below keep the existing currentUserId.
    if (cachedRole > 0) viewModel.currentUserId = cachedRole

    viewModel.refresh()
    // Cleared only after refresh returns, so ResumeObserver with kind 0 skips resume refreshes
    // until then.
    isFirstLoad.value = false
}
