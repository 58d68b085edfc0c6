// ChoiceSectionAction, in no file: written from its call in the edit history's body (app/ai/analysis/EditHistoryBody.kt,
// kind 6, the list's content over the records' state). Its other kinds are called only from files still out of the build.
package app.customer.choice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.ui.callanalysis.EditRecordCard
import com.brisatra.app.data.remote.api.AuditLogDto

/** Kind 6: one card for each of the customer's edit records that the state holds. */
class ChoiceSectionAction(private val state: MutableState<*>, @Suppress("unused") private val kind: Int) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) = scope.items(state.value as List<AuditLogDto>, key = { it.id }) { EditRecordCard(it) }
}
