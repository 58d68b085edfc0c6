// Joins: the names ClearStateCoroutine and RefreshStateCoroutine (and the other challenge coroutines) use for PerformanceViewModel's state.
package app.challenge

import app.camera.OptionalValue
import com.brisatra.app.data.remote.api.MyStatsDto
import kotlinx.coroutines.flow.MutableStateFlow

/** The view model's state flow as the extension coroutines name it (the class keeps its own private). */
internal val PerformanceViewModel._uiState: MutableStateFlow<PerformanceUiState> get() = uiState

/** The ranking data is the stats, which hold my ranking and gap. */
fun PerformanceUiState.copy(rankingData: OptionalValue<MyStatsDto>): PerformanceUiState =
    copy(stats = rankingData)

/** The message the PK and target coroutines set is the state's toast. */
fun PerformanceUiState.copy(message: String?): PerformanceUiState = copy(toast = message)

/** The scope that PeriodSelectHandler kind 1 picks. */
typealias PeriodScope = ComposeOwner

/** The period as the target requests send it. */
val Period.value: String get() = apiValue
val Period.accountId: String get() = apiValue

fun <T> MutableStateFlow<T>.getValue(): T = value

/** The sign-off challenge's statistic choices (value, label) are the PK metric options. */
typealias MoneyOption = PkMetricOption

/** The start's period task (LoadPerformanceCoroutine) is the page's period change. */
typealias TeamDailyReportState = PeriodChangeTask

/** launch in the start's form: its block is the compiled task, a function of the scope and a continuation. */
fun app.stage.delay.CoroutineLauncher.launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: Int,
    block: (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any?, mask: Int): kotlinx.coroutines.Job =
    A6.D_2.s(scope, context, start, block, mask)

/** The tenants whose performance opens on the team's figures: those the user manages, as the dashboard reads them. */
object TeamScopeTenants {
    val ids: Set<String> get() = app.location.UserSession.managerTenantIds
}

/** The team summary header item (ChallengeButtonLambda kind 7), called with the composer: the page's [TeamSummaryBanner]. */
fun TeamSummaryHeader(changed: Int, composer: androidx.compose.runtime.Composer) {
    val content: @androidx.compose.runtime.Composable () -> Unit = { TeamSummaryBanner() }
    @Suppress("UNCHECKED_CAST")
    (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, 1)
}

/** The target list's row (the item content [TargetItemRow] calls it), called with the composer: the page's TargetItemRow. */
fun TargetItemCard(dto: com.brisatra.app.data.remote.api.TargetItemDto, submitting: Boolean, onDelete: A0.f_2,
    composer: androidx.compose.runtime.Composer, changed: Int) {
    val content: @androidx.compose.runtime.Composable () -> Unit = { TargetItemRow(dto, submitting) { onDelete(it) } }
    @Suppress("UNCHECKED_CAST")
    (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, 1)
}

/** The team target dialog, called with the composer by its restart lambda (ActionButtonContent): the page's [TeamTargetSection]. */
fun PerformancePanel(enabled: Boolean, period: Period, target: app.common.LoadState, isSubmitting: Boolean, onDismiss: s6.a_2, onAdd: s6.a_2,
    onDelete: A0.f_2, composer: androidx.compose.runtime.Composer, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    val content: @androidx.compose.runtime.Composable () -> Unit = {
        TeamTargetSection(enabled, period, target as OptionalValue<List<com.brisatra.app.data.remote.api.TargetItemDto>>, isSubmitting,
            { onDismiss() }, { onAdd() }, { onDelete(it) })
    }
    @Suppress("UNCHECKED_CAST")
    (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, 1)
}
