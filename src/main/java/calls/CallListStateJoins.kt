// Joins: the call list state's fields under the names the first commit's list body (app/dashboard2/CallListBody.kt,
// app/calllist/CallListContent.kt) reads them by, and the list's key, content type and loading row that it adds.
package calls

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brisatra.app.data.remote.api.CallLogDto

val CallListUiState.errorMessage: String? get() = error
val CallListUiState.a: List<CallLogDto> get() = calls
val CallListUiState.f: Boolean get() = isLoadingMore

/** The call-type filter under the name the first commit's filter pick (ResultCallback kind 9) takes it by. */
typealias FilterState = CallFilter

/** The rows' key (the call's id, [CallIdMapper]) and content type (none). */
object CallListItemLambdas {
    val key: Function1<Any?, Any?> = { CallIdMapper(it as CallLogDto) }
    val contentType: Function1<Any?, Any?> = { null }
}

/** The list's loading-more row and its end, a gap above the page's bottom button. */
object CallListComposables {
    val loadingMoreItem: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
        }
    }
    val footerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
}
