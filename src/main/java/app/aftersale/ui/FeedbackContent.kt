/*
 * Renders the feedback screen body from the current load state: a centered spinner while loading,
 * an error message with a button on failure, and otherwise the main content. The main content
 * stacks an optional reject-reason banner, an optional notice, a phase selector and a scrolling
 * column whose sections depend on `selectedPhase`. The constructor holds States and MutableStates
 * shared with the child sections. Reading their `.value` inside `invoke` makes the composition
 * follow their changes. The `drafts` map is a plain value, so the composable only sees changes to
 * it when the caller builds a new instance with a new map.
 */
package app.aftersale.ui

import actions.GroupItemAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import callbacks.DraftStoreAction
import com.brisatra.app.data.local.entity.FeedbackDraftEntity
import com.brisatra.app.data.remote.api.FeedbackStateDto
import com.brisatra.app.data.remote.api.WorkerSheetDto
import shared.HoleDraftAction
import shared.NoticeContent
import shared.PhaseSelector
import uistate.LoadError
import uistate.LoadState
import uistate.Loading

/**
 * Child sections get these shared states or wrappers around them. Writes made through those states
 * show up here on the next recomposition.
 */
internal class FeedbackContent(
    private val uiState: State<LoadState>,
    private val viewModel: FeedbackViewModel,
    private val index: Int,
    private val workerSheet: WorkerSheetDto?,
    private val hideNotice: State<Boolean>,
    private val noticeState: MutableState<Boolean>,
    private val drafts: Map<Int, FeedbackDraftEntity>,
    private val selectedPhase: MutableState<String?>,
    private val onAction: Function2<String, Int, Unit>,
    private val feedbackState: FeedbackStateDto?,
    private val selectedKeys: State<Set<String>>,
    private val draftList: State<List<FeedbackDraftEntity>>,
    private val draftStore: MutableState<List<FeedbackDraftEntity>>,
    private val noteStore: MutableState<Map<Int, String>>,
    private val noteDraft: State<String?>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Every state that is neither `Loading` nor `LoadError` falls through to the content
        // branch.
        when (val state = uiState.value) {
            is Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AccentColor)
                }
            }
            is LoadError -> {
                Column(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(state.message, color = SecondaryTextColor, fontSize = 15.sp)
                    Spacer(Modifier.height(12.dp))
                    // The click handler is built from this instance's `index` and the view model.
                    // The error text itself comes straight from `state.message`.
                    Button(onClick = IndexAction(index, 1, viewModel)) {
                        ErrorButtonLabel()
                    }
                }
            }
            else -> {
                Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // The safe-call chain gives null when either the sheet or its task is missing.
                    // A blank reason such as "   " hides the banner in the same way as null.
                    val rejectReason = workerSheet?.task?.reject_reason
                    if (!rejectReason.isNullOrBlank()) {
                        Surface(color = RejectBackgroundColor) {
                            RejectReasonBanner(rejectReason)
                        }
                    }
                    // `noticeState` is passed as a MutableState so `NoticeContent` can change it
                    // directly.
                    if (!hideNotice.value) {
                        Surface(color = NoticeBackgroundColor) {
                            NoticeContent(noticeState)
                        }
                    }
                    Surface(color = PhaseCardColor, shadowElevation = 1.dp) {
                        PhaseSelector(workerSheet, drafts, selectedPhase, viewModel)
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Only the exact value "unfinished" picks the first hint. Every other
                        // phase, including null, shows the second hint.
                        val hint = if (selectedPhase.value == "unfinished") {
                            "\u4eca\u5929\u5e72\u4e0d\u5b8c\u7684\u5199\u6e05\u695a\u53d1\u7ed9\u540e\u52e4\uff1b\u6709\u672a\u5b8c\u5de5\u4e8b\u9879\u4e5f\u80fd\u6b63\u5e38\u63d0\u4ea4\u5b8c\u5de5\uff0c\u4e92\u4e0d\u5361\u4f4f\u3002"
                        } else {
                            "\u4e09\u4e2a\u9636\u6bb5\u968f\u65f6\u5207\u6362\u8865\u5f55\uff0c\u4e0d\u6309\u987a\u5e8f\u9501\uff1b\u63d0\u4ea4\u5b8c\u5de5\u524d\u90fd\u53ef\u589e\u5220\u6539\u3002"
                        }
                        Text(hint, color = SecondaryTextColor, fontSize = 12.sp, lineHeight = 17.sp)
                        // With a null `workerSheet`, the unfinished phase shows just the hint and
                        // the trailing spacer.
                        if (selectedPhase.value == "unfinished") {
                            if (workerSheet != null) {
                                UnfinishedSection(workerSheet, viewModel, onAction)
                            }
                        } else {
                            // The accept checks appear only in the "post" phase and come before
                            // the groups. They are skipped when `feedbackState` or its
                            // `accept_checks` is null.
                            if (selectedPhase.value == "post") {
                                feedbackState?.accept_checks?.let { checks ->
                                    AcceptChecksSection(checks, ViewModelAction(viewModel, 3))
                                }
                            }
                            // The match is a plain equality test, so a null `selectedPhase` keeps
                            // only the groups whose phase is also null. A null `feedbackState`
                            // renders no groups at all.
                            val groups = feedbackState?.groups?.filter { it.phase == selectedPhase.value }
                            groups?.forEach { group ->
                                if (group.items != null) {
                                    // The `remember` calls have no keys. Each one keeps the
                                    // wrapper first created at its call position for as long as
                                    // that position stays in the composition.
                                    FeedbackGroupSection(
                                        group,
                                        selectedKeys.value,
                                        draftList.value,
                                        GroupItemAction(onAction, 1, viewModel),
                                        remember { DraftStoreAction(draftStore, 3) },
                                        N0.l_2(9, viewModel),
                                        remember { StateAction(noteStore, 2) }
                                    )
                                } else {
                                    val rooms = group.rooms
                                    if (rooms != null && !rooms.isEmpty()) {
                                        // Hole videos and hole photos are stored under separate key prefixes
                                        val isVideo = group.key == "hole_videos"
                                        // The same prefix goes to both the media action and the
                                        // draft action, so both work on one key space. For
                                        // example, a group with key "hole_videos" uses "hvid_",
                                        // and any other key uses "hole_".
                                        val prefix = if (isVideo) "hvid_" else "hole_"
                                        HoleRoomsSection(
                                            group,
                                            selectedKeys.value,
                                            isVideo,
                                            HoleMediaAction(onAction, isVideo, viewModel, prefix, 0),
                                            HoleDraftAction(group, prefix, draftStore, 12)
                                        )
                                    }
                                }
                            }
                            if (selectedPhase.value == "post") {
                                // The post-phase note is stored in the draft list as an entity
                                // with the stage "_note". Only the first match is used. When none
                                // exists, the sync status passed on is null.
                                val noteEntity = draftList.value.firstOrNull { it.stage == "_note" }
                                NoteSection(noteDraft.value, noteEntity?.noteSyncStatus, ViewModelAction(viewModel, 4))
                            }
                        }
                        // The spacer is the last child of the scrolling column, so it follows
                        // whichever sections were rendered.
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
        }
    }
}
