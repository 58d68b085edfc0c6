package app.ui.callanalysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.callrecord.ChartComposables
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import app.customer.CustomerRepository
import app.di.AppComponent
import app.location.DateUtils
import app.nav.NavigationController
import com.brisatra.app.data.remote.api.EvlaToDto
import dagger.hilt.internal.GeneratedComponentManagerHolder
import evlato.EvlaToViewModel
import app.ui.evlato.renderEvlaToCard
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Surface
import androidx.compose.foundation.shape.RoundedCornerShape
import evlato.loadMore

// The assignment log's ("assign-logs") top bar, list body, row action and card, under the names showEvlaToScreen calls.

/** Top bar of the assignment log (kind 12): title and back. */
@OptIn(ExperimentalMaterial3Api::class)
fun FeedbackScreenContent(navController: NavigationController, kind: Int): @Composable () -> Unit = {
    TopAppBar(
        title = { Text("分配日志") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        }
    )
}

/**
 * The log list under pull-to-refresh (kind 3): a spinner before the first answer, the error with a retry, an empty
 * note, or the cards; reaching the end while fewer than [total] are loaded asks for the next page.
 */
@OptIn(ExperimentalMaterialApi::class)
fun ContentLambda(
    pullRefreshState: PullRefreshState,
    state: State<OptionalValue<*>>,
    viewModel: EvlaToViewModel,
    listState: LazyListState,
    total: State<Int>,
    navController: NavigationController,
    isLoading: State<Boolean>,
    kind: Int
): @Composable (PaddingValues) -> Unit = { padding ->
    Box(Modifier.fillMaxSize().padding(padding).pullRefresh(pullRefreshState)) {
        when (val current = state.value) {
            is ErrorResult -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(current.message, color = Color.Gray)
                TextButton(onClick = { viewModel.refresh() }) { Text("重试") }
            }
            EmptyResult -> Text("暂无分配日志", Modifier.align(Alignment.Center), color = Color.Gray)
            is SuccessResult<*> -> {
                val logs = (current.data as List<*>).filterIsInstance<EvlaToDto>()
                LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(vertical = 8.dp)) {
                    items(logs, key = { it.id }) { dto -> showEvlaToItem(dto, ViewActions(navController, dto)) }
                    if (logs.size < total.value) {
                        item {
                            LaunchedEffect(logs.size) { viewModel.loadMore() }
                            Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                            }
                        }
                    }
                }
            }
            else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        PullRefreshIndicator(isLoading.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/** Tapping a log opens its customer. */
class ViewActions(private val navController: NavigationController, private val dto: EvlaToDto) : () -> Unit {
    override fun invoke() {
        navController.navigate("customer/${dto.customer_id}")
    }
}

/** The log card (kind 1): the first commit's body, EvlaToComposeLambda's kind 1 (moved to app/ui/evlato/EvlaToCardBody.kt). */
fun EvlaToComposeLambda(kind: Int, dto: EvlaToDto): @Composable ColumnScope.() -> Unit = { renderEvlaToCard(dto, currentComposer, 0) }

/** The ViewModel getter of the screens in this package. */
object ReportDetailsUi {
    /** The [cls] ViewModel held by [owner]'s store, made by [factory] on first use. */
    fun <T : ViewModel> createViewModel(cls: Class<T>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, extras: CreationExtras): T =
        ViewModelProvider.create(owner.viewModelStore, factory, extras).get(cls)
}

/**
 * The factory for [owner]'s ViewModels: the assignment log's is built from the application's graph (as ProviderFactory
 * case 6 does); any other class goes to the owner's own default factory.
 */
fun ChartComposables.creationExtras(owner: ViewModelStoreOwner): ViewModelProvider.Factory {
    val fallback = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()
    return object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            if (modelClass != EvlaToViewModel::class.java) return fallback.create(modelClass, extras)
            val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
            val graph = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
            return modelClass.cast(EvlaToViewModel(graph.followUpRepositoryProvider.get() as CustomerRepository))!!
        }
    }
}

/** A path that starts at (x, y). */
fun pathMoveTo(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

/** A path with its first line, from (x1, y1) to (x2, y2). */
fun pathMoveLineTo(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder = pathMoveTo(x1, y1).lineTo(x2, y2)

/** Closes [path]'s current subpath and starts the next with a line from (x1, y1) to (x2, y2). */
fun fillPath(path: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
    path.close().moveTo(x1, y1).lineTo(x2, y2)
}
