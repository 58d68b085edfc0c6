package calls

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.calls.CallListViewModel2
import app.dashboard2.ResumeObserver
import app.dashboard2.renderCallList
import app.ui.sales.NavRouteAction

/**
 * 通话记录页：the first commit's body (SalesPageLambda's kind 5, app/dashboard2/CallListBody.kt: stats, call-type bar,
 * pull to refresh, the list) in the page's frame, which no file holds: the title, the bottom button to the dial pad (the first
 * commit's NavRouteAction 13, its only way to dial), the
 * next page near the list's end, and a refresh on each later resume (ResumeObserver's call-list kind).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CallListScreen(nav: NavHostController, viewModel: CallListViewModel = hiltViewModel<CallListViewModel2>()) {
    val uiState = viewModel.uiStateFlow.collectAsState()
    val refreshState = rememberPullRefreshState(uiState.value.isRefreshing, RefreshAction(viewModel))
    val listState = rememberLazyListState()
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val firstLoad = remember { mutableStateOf(true) }
    DisposableEffect(owner) {
        val observer = ResumeObserver(viewModel, firstLoad, 1)
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }.collect { last ->
            val state = uiState.value
            if (state.calls.isNotEmpty() && last >= state.calls.size - 1 && state.calls.size < state.total && !state.isLoadingMore) viewModel.loadMore()
        }
    }
    Scaffold(
        topBar = { Text("通话记录", Modifier.padding(16.dp, 12.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold) },
        bottomBar = { Button(onClick = { NavRouteAction(nav, 13)() }, Modifier.fillMaxWidth().padding(16.dp)) { Text("拨号外呼") } },
    ) { padding -> renderCallList(padding, currentComposer, 0, uiState, context, refreshState, viewModel, listState, nav) }
}
