/*
 * Renders a pull-to-refresh task screen from state the caller owns. The screen has a summary card,
 * an optional scope bar, a row of filter chips, and a body chosen by the current LoadState. The
 * composable only reads most of its MutableState parameters. It writes showScopeMenu from the
 * scope chip and selectedFilter from the filter chips. Filter taps and the error Retry button both
 * call presenter.loadBuildings(). The body and refresh indicator show whatever the caller puts in
 * uiState and isRefreshing.
 */
package app.measure.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Architecture
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.SalesUserDto
import state.EmptyState
import state.ErrorState
import state.LoadState
import state.LoadingState
import state.SuccessState

/**
 * These opt-ins cover the experimental Material pull-refresh API and the Material 3 chips used
 * below.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun SalesMemberPanel(
    padding: PaddingValues,
    pullRefreshState: PullRefreshState,
    showScopeBar: Boolean,
    showScopeMenu: MutableState<Boolean>,
    scope: MutableState<UserRole>,
    selectedMemberId: MutableState<Int?>,
    members: MutableState<List<SalesUserDto>>,
    filters: List<String>,
    selectedFilter: MutableState<String>,
    presenter: MeasureViewModel,
    uiState: MutableState<LoadState>,
    navController: NavController,
    isRefreshing: MutableState<Boolean>
) {
    // The pullRefresh modifier is on the outer column, so a pull from any scrollable child can
    // start a refresh.
    Column(Modifier.fillMaxSize().padding(padding).pullRefresh(pullRefreshState)) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        ) {
            MeasureSummaryHeader()
        }

        // The caller decides through showScopeBar whether the scope row is shown at all.
        if (showScopeBar) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This remember has no keys, so one lambda instance is kept across recompositions
                // and the chip's onClick stays stable.
                val onOpenScopeMenu: () -> Unit = remember { { showScopeMenu.value = true } }
                // The chip is highlighted unless the scope is VIEWABLE.
                val chipColor = if (scope.value != UserRole.VIEWABLE) {
                    MaterialTheme.colorScheme.primaryContainer
                } else {
                    MaterialTheme.colorScheme.surface
                }
                // The label is the enum constant's name, so renaming a UserRole constant changes
                // the text shown here.
                AssistChip(
                    onClick = onOpenScopeMenu,
                    label = { Text(scope.value.name) },
                    leadingIcon = { Icon(Icons.Filled.Person, contentDescription = null) },
                    colors = AssistChipDefaults.assistChipColors(containerColor = chipColor)
                )

                // Only the MEMBER scope shows a member name, and only after a member id has been
                // chosen.
                if (scope.value == UserRole.MEMBER) {
                    if (selectedMemberId.value != null) {
                        Spacer(Modifier.width(8.dp))
                        // The id is looked up in the current members list. If the list is empty or
                        // lacks the id, the fixed fallback label is used instead.
                        val member = members.value.firstOrNull { it.id == selectedMemberId.value }
                        val name = if (member != null) {
                            // The real name is preferred, then the username, then the fixed label.
                            // For example, a member with real_name null and username "amy" shows
                            // as "amy".
                            member.real_name ?: member.username ?: "\u5df2\u9009\u6210\u5458"
                        } else {
                            "\u5df2\u9009\u6210\u5458"
                        }
                        // The name gets a short fixed prefix and is drawn smaller and subdued,
                        // next to the scope chip.
                        Text(
                            "\u00b7 ".plus(name),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // There is one chip per entry in filters. Selection is a plain string comparison, so
            // duplicate entries would both show as selected.
            items(filters) { filter ->
                FilterChip(
                    selected = selectedFilter.value == filter,
                    onClick = {
                        selectedFilter.value = filter
                        presenter.loadBuildings()
                    },
                    label = { Text(filter) }
                )
            }
        }

        // The Box stacks the body under the refresh indicator. The indicator is declared last, so
        // it is drawn on top in every state.
        Box(Modifier.fillMaxSize()) {
            // Any other LoadState subtype falls to the empty branch, and only the indicator is
            // drawn.
            when (val value = uiState.value) {
                is LoadingState -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                is ErrorState -> {
                    // The vertical scroll lets this non-lazy content take part in nested
                    // scrolling, so pull-to-refresh still works when the content is shorter than
                    // the screen.
                    Column(
                        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            Icons.Filled.Warning,
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = MaterialTheme.colorScheme.error
                        )
                        Spacer(Modifier.height(16.dp))
                        // The error text comes straight from the ErrorState.
                        Text(value.message, color = MaterialTheme.colorScheme.error)
                        Spacer(Modifier.height(8.dp))
                        // Retry uses the same reload call as the filter chips, with the current
                        // selectedFilter left as it is.
                        Button(onClick = { presenter.loadBuildings() }) {
                            Text("Retry")
                        }
                    }
                }
                is EmptyState -> {
                    // This scrolls for the same reason as the error column, so an empty screen can
                    // still be pulled to refresh.
                    Column(
                        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            Icons.Filled.Architecture,
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = Color.LightGray
                        )
                        Spacer(Modifier.height(16.dp))
                        Text(
                            "\u6682\u65e0\u91cf\u623f\u4efb\u52a1",
                            color = Color.Gray,
                            fontSize = 16.sp
                        )
                    }
                }
                is SuccessState<*> -> {
                    // The cast is unchecked on element type. If data is not a List, it throws
                    // ClassCastException during composition. Elements are passed on untyped.
                    val tasks = value.data as List<*>
                    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
                        items(tasks) { task ->
                            MeasureTaskItem(task, navController)
                        }
                    }
                }
                else -> {}
            }
            // The indicator spins while isRefreshing is true, at the top center of the body area.
            PullRefreshIndicator(
                isRefreshing.value,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
