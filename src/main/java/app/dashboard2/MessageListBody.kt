package app.dashboard2

import A5.ListContent
import A5.MessagesTopBar
import C3.Navigator
import M5.MessageActions
import M5.MessageItem
import M5.MessageTexts
import M5.MessagesUiState
import M5.MessagesViewModel
import Y5.MessageColors
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.EmptyResult
import app.camera.NoneResult
import app.camera.SuccessResult
import app.ui.state.UiState
import b1.MessageCategories
import android.support.v4.media.session.l
import t0.g
import t0.i
import t0.l

/**
 * The messages page's body (kind 4 of [WorkerSheetContent], moved here so that it builds while that R8 merge's other
 * kinds wait for theirs): the stats header, the category bar, and the list's states under pull-to-refresh.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun renderMessageList(
    padding: PaddingValues,
    uiState: State<MessagesUiState>,
    viewModel: MessagesViewModel,
    refreshState: PullRefreshState,
    navigator: Navigator,
    context: Context,
) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        android.support.v4.media.session.b_2.l(uiState.value.header)
        Surface(color = MessageColors.topBar) {
            MessagesTopBar(uiState, viewModel)
        }
        // The indicator is drawn after the when, inside this Box, so it sits above whichever
        // state view is showing.
        Box(Modifier.fillMaxSize().pullRefresh(refreshState)) {
            when (val state = uiState.value.state) {
                is NoneResult -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                is UiState.Error -> {
                    // verticalScroll makes the error view a nested-scroll source, so a
                    // downward drag on it reaches pullRefresh and can start a reload.
                    Column(
                        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            t0.a_2.i(),
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = MessageColors.error,
                        )
                        Spacer(Modifier.height(16.dp))
                        Text(state.message, color = MessageColors.textPrimary)
                        Spacer(Modifier.height(8.dp))
                        Button(onClick = MessageActions(viewModel, 1), content = MessageTexts.retry)
                    }
                }
                is EmptyResult -> {
                    Column(
                        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            t0.a_2.l(),
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = MessageColors.iconMuted,
                        )
                        Spacer(Modifier.height(16.dp))
                        Text("\u6682\u65e0\u6d88\u606f", color = MessageColors.textPrimary, fontSize = 16.sp)
                        Spacer(Modifier.height(4.dp))
                        Text("\u4e0b\u62c9\u5237\u65b0\u8bd5\u8bd5", color = MessageColors.textHint, fontSize = 12.sp)
                    }
                }
                is SuccessResult<*> -> {
                    // The state is read again from uiState rather than taken from the branch
                    // subject. A null data list becomes an empty list and shows the
                    // per-category empty view, not the Empty view.
                    val current = uiState.value
                    val loaded = (current.state as? SuccessResult<*>)?.data as List<MessageItem>?
                    // Apply the selected filter tab to the loaded messages.
                    val messages: List<MessageItem> = if (loaded != null) {
                        // The filter is chosen by ordinal, not by constant. A fifth filter
                        // value with no branch here reaches the throw and fails during
                        // composition.
                        when (current.filter.ordinal) {
                            0 -> loaded
                            1 -> loaded.filter { !it.isRead }
                            2 -> loaded.filter { MessageCategories.inSecondTab(it.type) }
                            3 -> loaded.filter { MessageCategories.inThirdTab(it.type) }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        emptyList()
                    }
                    // A filter that matches nothing shows its own empty view, separate from
                    // UiState.Empty, which covers the case where nothing was loaded at all.
                    if (messages.isEmpty()) {
                        Column(
                            Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Icon(
                                t0.e_2.g(),
                                contentDescription = null,
                                modifier = Modifier.size(64.dp),
                                tint = MessageColors.iconMuted,
                            )
                            Spacer(Modifier.height(16.dp))
                            Text(
                                "\u5f53\u524d\u5206\u7c7b\u6682\u65e0\u6d88\u606f",
                                color = MessageColors.textPrimary,
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(16.dp, 12.dp, 16.dp, 12.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            content = ListContent(messages, viewModel, navigator, context, 4),
                        )
                    }
                }
                else -> {}
            }
            // refreshing comes from the UI state, not from refreshState, so the spinner
            // reflects what the view model reports.
            PullRefreshIndicator(
                uiState.value.refreshing,
                refreshState,
                Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
