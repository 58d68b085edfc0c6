/*
 * Packs two captured arguments and a case number into one Composer function, so a single class can
 * stand for many different composable calls. When it is invoked, it picks the target by caseIndex,
 * casts arg1 and arg2 to the types that target takes, and passes on the composer with flags built
 * from the flags stored at construction. The flags given at invoke time are ignored, and only the
 * stored ones reach the target. Because both arguments are typed Any?, a wrong pairing of case and
 * argument types shows up only when the function runs, not when it is built.
 */
package app.managerreport

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import app.account.AccountScreens
import app.ui.session.SessionViewModel
import app.ui.actions.MultiStepAction
import app.aftersale.ui.AfterSaleScreens
import app.aftersale.ui.InstallViewModel
import app.challenge.DashboardScreensKt
import app.challenge.KpiItem
import app.challenge.PerformanceUiState
import app.challenge.PerformanceViewModel
import app.challenge.Period
import app.challenge.PeriodSelectHandler
import app.challenge.PkEntry
import app.customer.overview.PublicSeaViewModel
import app.finance.ActionCallback
import app.history.ManagerHistoryScreens
import app.measure.MeasureComposables
import app.measure.MeasureDetailCallback
import app.measure.ui.MeasureOpenAction
import app.measure.ui.UploadCallback
import app.measuretask.UiHelpersBlock
import app.nav.NavigationController
import app.notification.MessageItem
import app.notification.NotificationViewModel
import app.order.tracking.OrderTrackingUiKt
import app.order.ui.OrderDraftViewModel
import app.order.ui.OrderFormState
import app.profile.ProfileScreens
import app.profile.ProfileViewModel
import app.shared.SharedComposables
import app.surveyor.MeasureTaskScreens
import app.surveyor.SurveyorTaskViewModel
import app.surveyor.ui.MeasureTaskScreensKt
import app.surveyor.ui.SurveyorWorkbenchViewModel
import app.ui.content.ContentLambda
import app.ui.helpers.ComposeHelpersKt
import app.ui.modifiers.ClipModifiers
import app.ui.sales.WorkbenchContent
import com.brisatra.app.data.remote.api.ManagerKeyCustomerDto
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.OrderTrackingDto
import com.brisatra.app.data.remote.api.PendingOrderSheetDto

 /**
  * arg1 and arg2 must match the types that caseIndex expects. If they don't, the cast in invoke
  * throws, and so does a null passed where the cast is to a non-null type.
  */
 class ManagerReportComposableLambda(private val arg1: Any?, private val arg2: Any?, private val changed: Int, private val caseIndex: Int) : Function2<Composer, Int, Unit> {
    /**
     * Casts to generic function types such as Function0<Unit> or Function2<Composer, Int, Unit>
     * can only check the raw interface at runtime, because the type arguments are erased; this
     * annotation covers those casts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the stored flags before updateChangedFlags sees them. For
        // example, a stored 0 becomes 1 and a stored 6 becomes 7, while the invoke parameter of
        // the same name is never read.
        val updatedFlags = updateChangedFlags(this.changed or 1)
        // Cases 0 through 28 each name one target. Every other value, negative ones included,
        // falls through to the modifier content branch at the end.
        when (caseIndex) {
            // Case 0 shows the history screen backed by MonthlyReportViewModel, the view model
            // whose state LoadHistoryContinuation fills.
            0 -> ManagerHistoryScreens.historyScreen(arg1 as NavigationController, arg2 as MonthlyReportViewModel, composer, updatedFlags)
            1 -> ManagerReportScreens.reportScreen(arg1 as NavigationController, arg2 as ManagerReportViewModel, composer, updatedFlags)
            2 -> KeyCustomerScreens.keyCustomerItem(arg1 as ManagerKeyCustomerDto, arg2 as KeyCustomerClick, composer, updatedFlags)
            3 -> KeyCustomerScreens.keyCustomerScreen(arg1 as NavigationController, arg2 as KeyCustomerViewModel, composer, updatedFlags)
            // This is the one case where arg2 may be null, because the cast is to Double?; arg1
            // must still be a non-null String.
            4 -> MeasureComposables.valueRow(arg1 as String, arg2 as Double?, composer, updatedFlags)
            5 -> MeasureComposables.taskDetail(arg1 as MeasureTaskDetailDto, arg2 as MeasureDetailCallback, composer, updatedFlags)
            6 -> UiHelpersBlock.measureTaskScreen(arg1 as NavigationController, arg2 as UploadCallback, composer, updatedFlags)
            7 -> UiHelpersBlock.measureTaskCard(arg1 as MeasureTaskDto, arg2 as MeasureOpenAction, composer, updatedFlags)
            8 -> SharedComposables.notificationScreen(arg1 as NavigationController, arg2 as NotificationViewModel, composer, updatedFlags)
            9 -> SharedComposables.messageItem(arg1 as MessageItem, arg2 as MultiStepAction, composer, updatedFlags)
            10 -> OrderFormState.orderForm(arg1 as NavigationController, arg2 as OrderDraftViewModel, composer, updatedFlags)
            11 -> OrderTrackingUiKt.trackingCard(arg1 as OrderTrackingDto, arg2 as ActionCallback, composer, updatedFlags)
            12 -> DashboardScreensKt.kpiCard(arg1 as KpiItem, arg2 as Modifier, composer, updatedFlags)
            13 -> DashboardScreensKt.performanceSummary(arg1 as PerformanceUiState, arg2 as Function0<Unit>, composer, updatedFlags)
            14 -> DashboardScreensKt.performanceScreen(arg1 as NavigationController, arg2 as PerformanceViewModel, composer, updatedFlags)
            15 -> DashboardScreensKt.periodSelector(arg1 as Period, arg2 as PeriodSelectHandler, composer, updatedFlags)
            16 -> DashboardScreensKt.pkEntryCard(arg1 as PkEntry, arg2 as ContentLambda, composer, updatedFlags)
            17 -> DashboardScreensKt.rankingSection(arg1 as PerformanceUiState, arg2 as ContentLambda, composer, updatedFlags)
            18 -> ProfileScreens.workbenchPanel(arg1 as Function0<Unit>, arg2 as WorkbenchContent, composer, updatedFlags)
            19 -> ProfileScreens.profileScreen(arg1 as NavigationController, arg2 as ProfileViewModel, composer, updatedFlags)
            20 -> ComposeHelpersKt.publicSeaScreen(arg1 as NavigationController, arg2 as PublicSeaViewModel, composer, updatedFlags)
            21 -> AccountScreens.accountScreen(arg1 as NavigationController, arg2 as SessionViewModel, composer, updatedFlags)
            22 -> MeasureTaskScreens.titleBar(arg1 as String, arg2 as MeasureOpenAction, composer, updatedFlags)
            23 -> MeasureTaskScreens.taskScreen(arg1 as NavigationController, arg2 as SurveyorTaskViewModel, composer, updatedFlags)
            24 -> MeasureTaskScreensKt.pendingSheetCard(arg1 as PendingOrderSheetDto, arg2 as Function0<Unit>, composer, updatedFlags)
            25 -> MeasureTaskScreensKt.workbenchScreen(arg1 as NavigationController, arg2 as SurveyorWorkbenchViewModel, composer, updatedFlags)
            26 -> AfterSaleScreens.installScreen(arg1 as NavigationController, arg2 as InstallViewModel, composer, updatedFlags)
            // Hands an Android compose view and a nested Composer content function to
            // ProvideAndroidCompositionLocals, so the content runs with that view's locals
            // provided.
            27 -> ProvideAndroidCompositionLocals(arg1 as AndroidComposeView, arg2 as Function2<Composer, Int, Unit>, composer, updatedFlags)
            // The star-projected casts check only that each argument is a list, so element types
            // are not checked here.
            28 -> SharedComposables.selectableList(arg1 as SnapshotStateList<*>, arg2 as List<*>, composer, updatedFlags)
            else -> ClipModifiers.modifierContent(arg1 as Modifier, arg2 as Function1<Any?, Unit>, composer, updatedFlags)
        }
    }
}
