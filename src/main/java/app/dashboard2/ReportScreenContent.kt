/*
 * Renders the dashboard report body inside a pull-to-refresh box and picks what to show from the
 * current load result. An empty result shows a centred spinner. An error shows an icon, its
 * message and a retry button. A success hands the stats to ReportListContent as the LazyColumn's
 * content. Of its state holders, this class reads only loadingState and refreshing itself; it
 * forwards the rest, with the flags, to that list.
 */
package app.dashboard2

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.camera.ErrorResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import app.ui.sales.SalesScope

@OptIn(ExperimentalMaterialApi::class)
class ReportScreenContent(
    private val pullRefreshState: PullRefreshState,
    private val loadingState: MutableState<OptionalValue<DashboardStats>>,
    private val viewModel: DashboardViewModel,
    private val showScope: Boolean,
    private val title: String,
    private val subtitle: String,
    private val scopeState: MutableState<SalesScope>,
    private val navigator: NavController,
    private val selectedScope: MutableState<SalesScope>,
    private val specificCount: MutableState<Int?>,
    private val memberId: MutableState<Int>,
    private val startDate: MutableState<Int?>,
    private val endDate: MutableState<Int?>,
    private val endDateState: MutableState<Int?>,
    private val showPage: Boolean,
    private val refreshing: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // pullRefresh sits on the outer box, so every state below and the indicator share one pull
        // gesture state.
        Box(Modifier.fillMaxSize().padding(padding).pullRefresh(pullRefreshState)) {
            // Reading loadingState.value here ties the branch to that state. Any result type other
            // than the three handled ones leaves only the indicator drawn.
            when (val loadState = loadingState.value) {
                is OptionalValue.NoneResult -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                is ErrorResult -> {
                    // pullRefresh reacts to nested scroll, so vertical scrolling lets the error
                    // screen still be pulled to refresh.
                    Column(
                        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            t0.a_2.i(),
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = MaterialTheme.colorScheme.error
                        )
                        Spacer(Modifier.height(16.dp))
                        Text(loadState.message, color = MaterialTheme.colorScheme.error)
                        Spacer(Modifier.height(8.dp))
                        // Retry runs an action bound to the view model with kind 0.
                        Button(onClick = DashboardViewModelAction(viewModel, 0)) { Text("Retry") }
                    }
                }
                is SuccessResult<*> -> {
                    // The SuccessResult<*> pattern does not check the data type, so data of
                    // another type throws ClassCastException here.
                    val stats = loadState.data as DashboardStats
                    // spacedBy puts 12dp between every pair of items, including next to the 4dp
                    // end spacers the list adds.
                    LazyColumn(
                        Modifier.fillMaxSize().padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = ReportListContent(
                            showScope, viewModel, title, stats, subtitle,
                            scopeState, navigator, selectedScope,
                            specificCount, memberId,
                            startDate, endDate, endDateState,
                            showPage
                        )
                    )
                }
                else -> {}
            }

            // It is declared after the when, so it draws above whichever content is shown, at the
            // top centre; it spins while refreshing.value is true.
            PullRefreshIndicator(
                refreshing.value,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
