package app.ui.sales

import androidx.compose.foundation.background
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

// Joins: names that the customer list's batch actions call, handed on to what the tree holds.

/** The dialogs' delete is the selection's submit (the repository's batch delete). */
suspend fun CustomerListViewModel.deleteSelected(onResult: (Result<Unit>) -> Any?) = submitSelection { onResult(it) }

/** The assign dialog's confirm runs [BatchAssignContinuation] on the selection. */
suspend fun CustomerListViewModel.batchAssign(assigneeId: Int, remark: String?, onResult: ActionResultCallback) =
    coroutineScope { BatchAssignContinuation(this@batchAssign, assigneeId, remark, onResult)(this) }

/** The silent reload's fetch: the repository's list call. */
internal suspend fun app.customer.CustomerRepository.fetchCustomers(query: com.brisatra.app.data.repository.CustomerQuery) = getList(query)

/** The silent reload's query with [limit] rows in one page. */
internal fun com.brisatra.app.data.repository.CustomerQuery.copy(limit: Int) = copy(pageSize = limit)

/** The next-page loader as ConditionalLaunchCoroutine launches it: [advancePage] on the view model. */
class PageAdvanceCoroutine(private val viewModel: CustomerListViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.advancePage()
}

/** A flow's value replaced as a whole. */
internal fun <T> MutableStateFlow<T>.replace(value: T) { this.value = value }

/** The loaders' form of loading a page (`buildQuery(page = 1)`): the page is fetched with the current filters. */
internal suspend fun CustomerListViewModel.buildQuery(page: Int) = loadPage(page)

/** A decompiled branch whose body is written with composables, run with the composer that the lambda was invoked with. */
@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: androidx.compose.runtime.Composer, content: @androidx.compose.runtime.Composable () -> Unit) =
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)

/** Compose's background with the colour in its packed form (Color.value as a Long), as the decompiled calls give it. */
internal fun androidx.compose.ui.Modifier.background(packed: Long) = background(androidx.compose.ui.graphics.Color(packed.toULong()))

/** The cost statistics' grouping chip: the statistics grouped by [groupBy]. */
internal fun app.finance.CostStatsViewModel.loadStats(groupBy: String) {
    groupByState.value = groupBy
    loadStats()
}

/** The order profit list's sort chip: the list sorted by [sort]. */
internal fun app.finance.FinanceCostViewModel2.load(sort: String) {
    this.sort.value = sort
    load()
}

/**
 * material3's Text ([x0.g5_2.b]) for LabelText, whose label is typed String?: the call takes a String as the compiled one
 * did, so a null label fails there as it would in Text.
 */
fun x0.g5_2.b(
    text: String?, modifier: androidx.compose.ui.Modifier?, color: Any?, fontSize: Any?, fontStyle: androidx.compose.ui.text.font.FontStyle?,
    fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Any?,
    textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
    composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
) = b(
    text!!, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
    softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default
)

/** The route actions for a navigator typed as its base class (MultiStepAction's kind 1); the app's navigator is a host controller. */
fun NavRouteAction(navigator: androidx.navigation.NavController, routeIndex: Int) = NavRouteAction(navigator as C3.G_2, routeIndex)

/**
 * The compiled composable lambdas of three arguments (ActionButtonContent2: a button's row or a lazy item's scope, and two
 * arguments that are never read) under their made-up name.
 */
interface ComposableFunction3<in P1, in P2, in P3> {
    @androidx.compose.runtime.Composable
    operator fun invoke(p1: P1, p2: P2, p3: P3): Any
}

/** material3's Text as ActionButtonContent2 calls the TextComposable object: the text with the styles it gives. */
@androidx.compose.runtime.Composable
internal operator fun app.ui.community.TextComposable.invoke(
    text: String,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified,
    fontSize: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified,
    fontWeight: androidx.compose.ui.text.font.FontWeight? = null,
    textAlign: androidx.compose.ui.text.style.TextAlign? = null,
) = androidx.compose.material3.Text(text, modifier, color, fontSize, fontWeight = fontWeight, textAlign = textAlign)

/** Compose's Box under the name ActionButtonContent2 calls it by. */
@androidx.compose.runtime.Composable
internal fun BoxComposable(
    modifier: androidx.compose.ui.Modifier,
    contentAlignment: androidx.compose.ui.Alignment,
    content: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.BoxScope.() -> Unit,
) = androidx.compose.foundation.layout.Box(modifier, contentAlignment, content = content)

/** Compose's Spacer under the name ActionButtonContent2 calls it by. */
@androidx.compose.runtime.Composable
internal fun ComposeSpacer(modifier: androidx.compose.ui.Modifier) = androidx.compose.foundation.layout.Spacer(modifier)

internal val app.ui.content.AlignmentCompanion.center: androidx.compose.ui.Alignment get() = androidx.compose.ui.Alignment.Center

/** The member rows' setter as the assign dialog's row builds it, on the dialog's state typed as the merge's A0.f0_2. */
@Suppress("UNCHECKED_CAST")
internal fun SalesUserIdSetter(user: com.brisatra.app.data.remote.api.SalesUserDto, target: A0.f0_2, kind: Int) =
    SalesUserIdSetter(user, target as androidx.compose.runtime.MutableState<Int?>, kind)
