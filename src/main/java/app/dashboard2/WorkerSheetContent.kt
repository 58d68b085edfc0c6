/*
 * Packs one of several Compose screens into a single object: each secondary constructor fixes
 * `kind` and stores its arguments in the five untyped slots in its own order, and `invoke`
 * switches on `kind`, casts the slots back and draws the matching UI. The slot order in each
 * constructor and the casts in the matching `invoke` branch must stay in step, since nothing else
 * ties a slot to its type. Kinds 0 and 1 build detail sections, 2 a reject-reason sheet, 3 and 5
 * data-scope pickers, 4 the message list, 6 a photo feedback sheet and 7 a customer header. Any
 * other kind, such as the 8 set by the content constructor, gets a header above caller-supplied
 * content.
 */
package app.dashboard2

import A5.ClickActions
import A5.ListContent
import A5.MessagesTopBar
import C3.Navigator
import F5.ReasonChip
import F5.RejectActions
import F5.RejectColors
import F5.RejectSheetTexts
import I5.SaveNoteAction
import L5.ScopeActions
import M5.MessageActions
import M5.MessageItem
import M5.MessageTexts
import M5.MessagesUiState
import M5.MessagesViewModel
import S3.formatDecimal
import W5.ContactActions
import Y5.MessageColors
import Z5.FeedbackSheetTexts
import Z5.FeedbackViewModel
import Z5.NoteSaveIcon
import Z5.PhotoEntry
import Z5.SheetActions
import Z5.SheetColors
import Z5.StatusTag
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import b1.MessageCategories
import com.brisatra.app.data.remote.api.WorkerSheetCustomerDto
import com.brisatra.app.data.remote.api.WorkerSheetDto
import com.brisatra.app.data.remote.api.WorkerSheetTaskDto
import app.ai.analysis.HeaderColors
import app.ai.analysis.HeaderTexts
import app.camera.UiState
import app.camera.resolveImageUrl

/**
 * Holder for several composable bodies (list items, bottom sheets, the message screen and the
 * worker-sheet card); [kind] selects which body [invoke] renders from the captured values.
 */
class WorkerSheetContent private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
) {

    /**
     * Kind 1: first = item, second = text, third = navigator, fourth = firstState, fifth =
     * secondState, which is the order branch 1 of invoke reads back to build DetailActions.
     */
    constructor(
        item: DetailData,
        text: String,
        navigator: Navigator,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(1, item, text, navigator, firstState, secondState)

    /**
     * Kind 0: first = item, second = text, third = viewModel, fourth = subText, fifth = state.
     * Branch 0 reads `state.value` as a String and passes it ahead of subText, so the state must
     * hold a String when rendered or the cast throws.
     */
    constructor(
        viewModel: DetailViewModel,
        text: String,
        item: DetailData,
        subText: String,
        state: MutableState<*>,
    ) : this(0, item, text, viewModel, subText, state)

    /**
     * Kind 8: first = onAction, second = label, third = content, fourth = title, fifth = subtitle.
     * Kind 8 has no branch of its own, so invoke draws it through the else branch.
     */
    constructor(
        content: @Composable ColumnScope.() -> Unit,
        onAction: (() -> Unit)?,
        label: String,
        title: String,
        subtitle: String?,
    ) : this(8, onAction, label, content, title, subtitle)

    /**
     * Kind 6: first = secondState, second = viewModel, third = entry, fourth = saveAction, fifth =
     * firstState. The two states are stored crosswise, so in renderFeedbackDetail `firstState` is
     * the one shared by both buttons and `secondState` goes only to the destructive button.
     */
    constructor(
        entry: PhotoEntry,
        viewModel: FeedbackViewModel,
        saveAction: SaveNoteAction,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(6, secondState, viewModel, entry, saveAction, firstState)

    /**
     * Kind 7: first = task, second = status, third = customer, fourth = sheet, fifth = context;
     * renderCustomerHeader reorders them back to the parameter order.
     */
    constructor(
        customer: WorkerSheetCustomerDto?,
        sheet: WorkerSheetDto,
        task: WorkerSheetTaskDto?,
        status: String,
        context: Context,
    ) : this(7, task, status, customer, sheet, context)

    /**
     * Caller-chosen kind with first = other, second = secondState, third = source, fourth = extra,
     * fifth = firstState. This is the layout branches 2, 3 and 5 read; any other kind with these
     * arguments would fail in its branch's casts.
     */
    constructor(
        source: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        extra: Any?,
        other: Any?,
        kind: Int,
    ) : this(kind, other, secondState, source, extra, firstState)

    /**
     * Kind 4: first = navigator, second = uiState, third = refreshState, fourth = viewModel, fifth
     * = context. Branch 4 also needs the `scope` argument of invoke to be PaddingValues.
     */
    constructor(
        refreshState: PullRefreshState,
        uiState: MutableState<*>,
        viewModel: MessagesViewModel,
        navigator: Navigator,
        context: Context,
    ) : this(4, navigator, uiState, refreshState, viewModel, context)

    /**
     * Draws the photo feedback sheet for kind 6: title and sync line, the photo, an editable note
     * with a save icon, then two equal-width buttons.
     */
    @Composable
    private fun renderFeedbackDetail() {
        val entry = third as PhotoEntry
        val viewModel = second as FeedbackViewModel
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 28.dp)) {
            Text(entry.title, color = SheetColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            val photo = entry.photo
            val uploader = photo.created_by_name
            // When created_by_name is null the suffix is empty, so the line below shows only its
            // fixed label; otherwise a separator, the name and a fixed label are appended.
            val uploaderSuffix = if (uploader != null) " \u00b7 " + uploader + " \u4e0a\u4f20" else ""
            Text("\u5df2\u540c\u6b65 \u2713" + uploaderSuffix, color = SheetColors.textSecondary, fontSize = 12.sp)
            Spacer(Modifier.height(14.dp))
            // Gets the URL from resolveImageUrl(photo.url) and a modifier that fixes a full-width,
            // 220 dp tall area clipped to 12 dp corners with Crop scaling.
            S6.d_2.a(
                resolveImageUrl(photo.url),
                null,
                Modifier.fillMaxWidth().height(220.dp).clip(RoundedCornerShape(12.dp)),
                ContentScale.Crop,
            )
            Spacer(Modifier.height(14.dp))
            // The editable note starts over from the stored note whenever another photo is shown.
            val note = remember(photo.id) { mutableStateOf(photo.note ?: "") }
            // The trailing NoteSaveIcon gets the same `note` state the field edits, so it sees the
            // current typed text, not only the stored note.
            OutlinedTextField(
                value = note.value,
                onValueChange = { note.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = FeedbackSheetTexts.notePlaceholder,
                trailingIcon = { NoteSaveIcon(entry, note, viewModel) },
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
            )
            Spacer(Modifier.height(10.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // `fifth` holds the constructor's firstState; both buttons below receive it.
                val savedState = fifth as MutableState<*>
                // A new SheetActions with code 2 is built on every recomposition, unlike the
                // destructive action below.
                OutlinedButton(
                    onClick = SheetActions(fourth as SaveNoteAction, savedState, viewModel, 2),
                    modifier = Modifier.weight(1f).height(44.dp),
                    shape = RoundedCornerShape(10.dp),
                    content = FeedbackSheetTexts.secondaryAction,
                )
                // Kept across recompositions and rebuilt only when `entry` changes; it gets the
                // constructor's secondState (slot `first`) with the shared saved state and code 3.
                val destructiveClick = remember(entry) {
                    SheetActions(entry, first as MutableState<*>, savedState, 3)
                }
                OutlinedButton(
                    onClick = destructiveClick,
                    modifier = Modifier.weight(1f).height(44.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = SheetColors.danger),
                    content = FeedbackSheetTexts.destructiveAction,
                )
            }
        }
    }

    /**
     * Passes the kind 7 slots back in CustomerInfoContent's order: customer, sheet, task, status,
     * context.
     */
    @Composable
    private fun renderCustomerHeader() =
        app.feedback.sync.CustomerInfoContent(third as WorkerSheetCustomerDto?, fourth as WorkerSheetDto, first as WorkerSheetTaskDto?, second as String, fifth as Context)

    /**
     * `scope` is read only by kind 4. No cast is checked against `kind`, so a mismatched kind and
     * slot layout throws ClassCastException during composition; generic casts such as
     * `List<String>` are unchecked and fail only where an element is used.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            // The state's value goes in the fourth argument and the plain `fourth` string in the
            // fifth, crosswise to their slots.
            0 -> DetailInfoSection(
                third as DetailViewModel,
                second as String,
                first as DetailData,
                (fifth as State<*>).value as String,
                fourth as String,
            )
            1 -> {
                val item = first as DetailData
                // DetailActions is built again on each recomposition of this branch.
                val callback = DetailActions(item, third as Navigator, fourth as MutableState<*>, fifth as MutableState<*>)
                DetailActionBar(item, second as String, callback)
            }
            // Reject sheet: reason chips, a free-text field and cancel/confirm buttons, all
            // reading the states passed in.
            2 -> {
                val reasons = third as List<String>
                val selectedReason = fifth as MutableState<String>
                val reasonText = second as MutableState<String>
                val onDismiss = fourth as () -> Unit
                val onConfirm = first as Function1<*, *>
                Column(Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
                    Text("\u9a73\u56de\u539f\u56e0 *", fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold)
                    Text(
                        "\u5fc5\u586b\uff0c\u5c06\u901a\u77e5\u63d0\u4ea4\u4eba\u5e76\u5199\u5165\u5ba1\u8ba1\u65e5\u5fd7",
                        modifier = Modifier.padding(top = 2.dp),
                        color = RejectColors.hint,
                        fontSize = 11.sp,
                    )
                    Row(Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // One chip per list entry in list order; an empty list leaves the row
                        // empty. Equal strings in the list would all show as selected together.
                        for (reason in reasons) {
                            val selected = selectedReason.value == reason
                            Surface(
                                shape = RoundedCornerShape(999.dp),
                                color = if (selected) RejectColors.chipSelected else RejectColors.chipDefault,
                                border = if (selected) null else BorderStroke(1.dp, RejectColors.chipBorder),
                            ) {
                                // ReasonChip gets the same selectedReason state this loop compares
                                // against, so a change it makes redraws the chip colours here.
                                ReasonChip(selected, reason, selectedReason)
                            }
                        }
                    }
                    // Typed text goes straight into reasonText, the same state handed to the
                    // confirm action.
                    OutlinedTextField(
                        value = reasonText.value,
                        onValueChange = { reasonText.value = it },
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp).height(88.dp),
                        placeholder = RejectSheetTexts.placeholder,
                        shape = RoundedCornerShape(8.dp),
                    )
                    Row(Modifier.padding(top = 14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        OutlinedButton(
                            onClick = onDismiss,
                            modifier = Modifier.weight(1f).height(40.dp),
                            shape = RoundedCornerShape(9.dp),
                            content = RejectSheetTexts.cancel,
                        )
                        // Rebuilt only when onConfirm changes; it holds the two state objects
                        // rather than copies of their text, with code 0.
                        val confirm = remember(onConfirm) {
                            RejectActions(onConfirm, reasonText, selectedReason, 0)
                        }
                        Button(
                            onClick = confirm,
                            modifier = Modifier.weight(1f).height(40.dp),
                            shape = RoundedCornerShape(9.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = RejectColors.confirm),
                            content = RejectSheetTexts.confirm,
                        )
                    }
                }
            }
            // Data-scope picker over L5 types: one radio row per scope, plus a member list when
            // MEMBER is selected.
            3 -> {
                val viewModel = third as L5.DataScopeViewModel
                val sheetVisible = fifth as MutableState<*>
                val selectedScope = second as State<L5.DataScope>
                Column(Modifier.padding(16.dp)) {
                    Text("\u6570\u636e\u8303\u56f4", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(16.dp))
                    // Rows follow the enum's declaration order.
                    for (option in L5.DataScope.values()) {
                        Row(
                            Modifier.fillMaxWidth()
                                .clickable(onClick = ScopeActions(viewModel, option, sheetVisible, 0))
                                .padding(vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(
                                selected = selectedScope.value == option,
                                onClick = ScopeActions(viewModel, option, sheetVisible, 1),
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(option.label, fontSize = 14.sp)
                        }
                    }
                    // The member list shows only while the selected scope is MEMBER; heightIn caps
                    // it at 240 dp so a long list scrolls inside the sheet.
                    if (selectedScope.value == L5.DataScope.MEMBER) {
                        Spacer(Modifier.height(8.dp))
                        Text("\u9009\u62e9\u9500\u552e\u6210\u5458", fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        Spacer(Modifier.height(8.dp))
                        LazyColumn(
                            Modifier.heightIn(max = 240.dp),
                            content = ListContent(
                                fourth as MutableState<*>,
                                viewModel,
                                sheetVisible,
                                first as MutableState<*>,
                                3,
                            ),
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                }
            }
            // Kind 4 needs `scope` to be PaddingValues, or the cast throws.
            4 -> renderMessageList(scope as PaddingValues, second as State<MessagesUiState>, fourth as MessagesViewModel, third as PullRefreshState, first as Navigator, fifth as Context)
            // Same picker as kind 3 over O5 types, with a SemiBold title, ClickActions code 22 on
            // each row and ListContent code 6.
            5 -> {
                val viewModel = third as O5.DataScopeViewModel
                val sheetVisible = fifth as MutableState<*>
                val selectedScope = second as State<O5.DataScope>
                Column(Modifier.padding(16.dp)) {
                    Text("\u6570\u636e\u8303\u56f4", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(16.dp))
                    for (option in O5.DataScope.values()) {
                        Row(
                            Modifier.fillMaxWidth()
                                .clickable(onClick = ClickActions(22, sheetVisible, viewModel, option))
                                .padding(vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // With onClick null the radio button takes no taps of its own, so only
                            // the row's clickable changes the scope.
                            RadioButton(selected = selectedScope.value == option, onClick = null)
                            Spacer(Modifier.width(8.dp))
                            Text(option.label, fontSize = 14.sp)
                        }
                    }
                    if (selectedScope.value == O5.DataScope.MEMBER) {
                        Spacer(Modifier.height(8.dp))
                        Text("\u9009\u62e9\u9500\u552e\u6210\u5458", fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        Spacer(Modifier.height(8.dp))
                        LazyColumn(
                            Modifier.heightIn(max = 240.dp),
                            content = ListContent(
                                fourth as MutableState<*>,
                                viewModel,
                                sheetVisible,
                                first as MutableState<*>,
                                6,
                            ),
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                }
            }
            6 -> renderFeedbackDetail()
            7 -> renderCustomerHeader()
            else -> {
                // Kind 8 slots: third = content, first = onAction, fourth = title, second = label,
                // fifth = subtitle.
                val content = third as @Composable ColumnScope.() -> Unit
                val onAction = first as (() -> Unit)?
                val subtitle = fifth as String?
                Column(
                    Modifier.fillMaxWidth()
                        .fillMaxHeight(0.94f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 32.dp),
                ) {
                    Row(Modifier.fillMaxWidth()) {
                        Column(Modifier.weight(1f)) {
                            // `second` is the small 9 sp label drawn above the title with 2 sp
                            // letter spacing.
                            Text(
                                second as String,
                                color = HeaderColors.accent,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Medium,
                                letterSpacing = 2.sp,
                            )
                            Text(
                                fourth as String,
                                color = HeaderColors.title,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // A null subtitle leaves out the line and its 4 dp top padding.
                            if (subtitle != null) {
                                Text(
                                    subtitle,
                                    modifier = Modifier.padding(top = 4.dp),
                                    color = HeaderColors.subtitle,
                                    fontSize = 12.sp,
                                )
                            }
                        }
                        // Without onAction the header row has only the text column, which then
                        // fills the width through its weight.
                        if (onAction != null) {
                            FilledTonalButton(
                                onClick = onAction,
                                colors = ButtonDefaults.filledTonalButtonColors(
                                    containerColor = HeaderColors.accent.copy(alpha = 0.15f),
                                    contentColor = HeaderColors.accent,
                                ),
                                contentPadding = PaddingValues(horizontal = 12.dp),
                                content = HeaderTexts.action,
                            )
                        }
                    }
                    Spacer(Modifier.height(14.dp))
                    // The content is placed after the header inside the same scrolling column, so
                    // the header scrolls away with it.
                    content()
                }
            }
        }
    }
}
