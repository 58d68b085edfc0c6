package callbacks

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.local.entity.FeedbackDraftEntity

/** The files of record item [key] still waiting in the local draft list [draftStore] (the record's queue). */
class DraftStoreAction(
    private val draftStore: MutableState<List<FeedbackDraftEntity>>,
    private val kind: Int
) : Function1<String, Int> {
    override fun invoke(key: String): Int =
        app.aftersale.ui.FeedbackViewModel.parsePendingFiles(draftStore.value.firstOrNull { it.stage == key }?.pendingFiles).size
}
