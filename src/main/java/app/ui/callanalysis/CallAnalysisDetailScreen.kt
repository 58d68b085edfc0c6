// callAnalysisDetailScreen (the AI hub, route ai-analysis), moved here unchanged from CallAnalysisScreenKt.kt so that it
// builds while that file's other parts wait (CallStatisticsCard, verifyCameraLensFacing); its Scaffold's content is
// ScreenSectionLambda kind 0 (AnalysisHubFrame.kt), through OverviewSections, the merge for the kinds in the build.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.callanalysis

import A0.*
import I0.*
import a0.e
import a0.f
import q5.x
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ai.analysis.AnalysisTopBar as FeedbackScreenContent
import app.ai.analysis.ShareDetailAction as ViewActions
import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.AnalysisMessageEffect
import app.ai.analysis.CopyShareLinkAction
import app.ai.analysis.OverviewSections as ScreenSectionLambda
import app.ai.analysis.ViewModelAction
import app.ai.analysis.AnalysisWidgets as WidgetsKt
import app.ai.analysis.AnalysisSnackbarHost as ReportScreenLambda2
import app.ui.screen.ScreenRecompose
import kotlin.coroutines.EmptyCoroutineContext

fun callAnalysisDetailScreen(
    navController: C3.G_2,
    viewModel: AiAnalysisViewModel?,
    composer: A0.q_2,
    changed: Int
) {
    // The view model always comes from the current ViewModelStoreOwner. With no owner in scope
    // this throws IllegalStateException.
    val owner: ViewModelStoreOwner = a0.c_2.f(composer, 1232103795, 1890788296, composer)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = q5.c_2.x(owner, composer)
    composer.Z(1729797275)
    // Owners that supply default creation extras pass them on to the factory, and every other
    // owner gets CreationExtras.Empty.
    val extras: CreationExtras =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    val model = ReportDetailsUi.viewModel(AiAnalysisViewModel::class.java, owner, factory, extras, composer)
    composer.t(false)
    composer.t(false)
    val viewModel_ai_analysis_AiAnalysisViewModel = model as AiAnalysisViewModel
    val state = A0.s_2.v(viewModel_ai_analysis_AiAnalysisViewModel.state, composer)
    composer.Z(-1893342155)
    var rememberedValue: Any? = composer.O()
    val empty = A0.l_2.a
    // The view actions object is created only on first composition and then stored. Every later
    // recomposition, and every lambda below that captures it, sees the same instance.
    if (rememberedValue === empty) {
        rememberedValue = app.ui.community.S3_2()
        composer.l0(rememberedValue)
    }
    val viewActions = rememberedValue as app.ui.community.S3_2
    composer.t(false)
    val density = composer.m(androidx.compose.ui.platform.g0_2.d) as androidx.compose.ui.platform.d0_2
    val rememberedValue2: Any? = a0.c_2.z(773894976, -492369756, composer)
    // The coroutine scope is created once and stored. It is handed to AnalysisMessageEffect, so it
    // must stay the same object across recompositions.
    val scopeHolder: Any? =
        if (rememberedValue2 === empty) a0.c_2.e(A0.s_2.z(EmptyCoroutineContext, composer), composer) else rememberedValue2
    composer.t(false)
    val coroutineScope = (scopeHolder as A0.C_2).c
    composer.t(false)
    A0.s_2.f(
        (state.value as AiAnalysisUiState).stateA,
        (state.value as AiAnalysisUiState).stateB,
        CopyShareLinkAction(viewActions, viewModel_ai_analysis_AiAnalysisViewModel, state, null),
        composer
    )
    A0.s_2.e(
        composer,
        (state.value as AiAnalysisUiState).stateC,
        AnalysisMessageEffect(
            density,
            coroutineScope as F6.e_2,
            viewModel_ai_analysis_AiAnalysisViewModel,
            state,
            viewActions,
            null
        )
    )
    val containerColor = WidgetsKt.colorTeal
    val composableLambda = I0.r_2.b(composer, -1446533585, FeedbackScreenContent(navController, 10))
    val composableLambda2 = I0.r_2.b(composer, -1157714195, ReportScreenLambda2(viewActions, 14))
    val composableLambda3 = I0.r_2.b(
        composer,
        1445173636,
        ScreenSectionLambda(state, 0, viewModel_ai_analysis_AiAnalysisViewModel)
    )
    x0.u3_2.b(
        null,
        composableLambda,
        null,
        composableLambda2,
        null,
        0,
        containerColor,
        0L,
        null,
        composableLambda3,
        composer,
        806882352,
        437
    )
    // The three detail screens are tested one after another, not with else-if. If several detail
    // fields are set at once, more than one screen is composed.
    val callDetail = (state.value as AiAnalysisUiState).callDetail
    composer.Z(-1893338626)
    if (callDetail != null) {
        ReportDetailsUi.AiCallAnalysisScreen(
            callDetail,
            ViewModelAction(viewModel_ai_analysis_AiAnalysisViewModel, 0),
            ViewActions(viewModel_ai_analysis_AiAnalysisViewModel, 2, callDetail),
            composer,
            8
        )
    }
    composer.t(false)
    val groupReportDetail = (state.value as AiAnalysisUiState).groupDetail
    composer.Z(-1893338499)
    if (groupReportDetail != null) {
        ReportDetailsUi.GroupReportScreen(
            groupReportDetail,
            ViewModelAction(viewModel_ai_analysis_AiAnalysisViewModel, 1),
            ViewActions(viewModel_ai_analysis_AiAnalysisViewModel, 3, groupReportDetail),
            composer,
            8
        )
    }
    composer.t(false)
    val salesReportDetail = (state.value as AiAnalysisUiState).reportDetail
    composer.Z(-1893338372)
    if (salesReportDetail != null) {
        ReportDetailsUi.SalesReportScreen(
            salesReportDetail,
            ViewModelAction(viewModel_ai_analysis_AiAnalysisViewModel, 2),
            composer,
            8
        )
    }
    composer.t(false)
    val scopeUpdate = composer.x()
    if (scopeUpdate != null) {
        scopeUpdate.d = ScreenRecompose(navController, viewModel_ai_analysis_AiAnalysisViewModel, changed, 5)
    }
}

/** The names the hub's callers give its sections (the file's own facade is CallAnalysisScreen, so this object may take the name they write). */
object CallAnalysisScreenKt {
    fun CallsTab(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel, composer: A0.q_2, changed: Int) = CallRecordsContent(state, viewModel, composer, changed)

    fun callRecordsContent(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel, composer: A0.q_2, changed: Int) = CallRecordsContent(state, viewModel, composer, changed)

    fun MyTab(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel, composer: A0.q_2, changed: Int) = AnalysisResultsContent(state, viewModel, composer, changed)

    fun analysisResultsContent(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel, composer: A0.q_2, changed: Int) =
        AnalysisResultsContent(state, viewModel, composer, changed)

    fun ReportTab(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel, composer: A0.q_2, changed: Int) =
        PeriodicSalesReportContent(state, viewModel, composer, changed)

    fun periodicSalesReportContent(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel, composer: A0.q_2, changed: Int) =
        PeriodicSalesReportContent(state, viewModel, composer, changed)
}
