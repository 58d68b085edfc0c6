/*
 * Static forwarders that let Kotlin code call each screen's composable body directly, with a
 * composer and changed flags in the order compiled composables take them. Each method passes the
 * navigation controller and view model through unchanged and returns nothing. Most add a trailing
 * 0 as the defaulted-argument mask; loginPage and dashboard add none, because their targets end at
 * the changed flags.
 */
package app.lambda;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import app.auth.LoginViewModel;
import app.dailyreport.DailyReportHistoryScreenKt;
import app.dailyreport.DailyReportViewModel;
import app.dailyreport.DailyReportViewModel2;
import app.dailyreport.TeamDailyReportScreenKt;
import app.dashboard.DashboardViewModel;
import app.dashboard2.DashboardScreenKt;
import app.dashboard2.DashboardViewModel2;
import app.dailyreport.DailyReportViewModel3;
import app.feedback.sync.SheetUiHelpersKt;
import app.finance.CostStatsScreenKt;
import app.finance.CostStatsViewModel;
import app.finance.FinanceAuditViewModel;
import app.finance.FinanceCostViewModel2;
import app.finance.FinanceViewModel;
import app.finance.OrderProfitScreenKt;
import app.finance.ProfitLossScreenKt;
import app.finance.ReceivablesScreenKt;
import app.finance.FinanceCostViewModel;
import app.finance.FinanceHomeViewModel;
import app.finance.FinanceProfileScreenKt;
import app.finance.TrendState;
import app.managerreport.CategoryLoadEffectKt;
import app.managerreport.ManagerReportViewModel2;
import app.report.ui.ReportUiHelpersKt;
import app.ui.border.BorderBuilder;

/**
 * Calls screens (not restartable) as compiled code calls a composable, with the composer of the restart group that the
 * screen's compiled form opens, whose restart lambda is the first commit's SwitchingLambda kind (moved to this package): a
 * call that Kotlin source can only write through a composable lambda, which would open a restart group of its own and take
 * the screen's reads. The last argument of a screen with a default view model is the mask of defaulted arguments.
 */
public final class ScreenBodyCalls {
    /**
     * Private, so the class is never instantiated and serves only as a holder for static calls.
     */
    private ScreenBodyCalls() {
    }

    /**
     * No mask here: LoginPage is reached through BorderBuilder's INSTANCE rather than a file-level
     * class, and its parameter list stops at the changed flags.
     */
    public static void loginPage(NavHostController nav, LoginViewModel vm, Composer composer, int changed) {
        BorderBuilder.INSTANCE.LoginPage(nav, vm, composer, changed);
    }

    /**
     * The trailing 0 marks no argument as defaulted, so the screen draws with the given view model
     * instead of resolving its default one.
     */
    public static void reportDetail(NavHostController nav, DailyReportViewModel3 vm, Composer composer, int changed) {
        ReportUiHelpersKt.ReportDetailScreen(nav, vm, composer, changed, 0);
    }

    public static void reimbursement(NavHostController nav, FinanceCostViewModel vm, Composer composer, int changed) {
        ReportUiHelpersKt.ReimbursementScreen(nav, vm, composer, changed, 0);
    }

    /**
     * This and several others take a plain NavController, matching what the target screen
     * declares, while the rest take a NavHostController.
     */
    public static void costStats(NavController nav, CostStatsViewModel vm, Composer composer, int changed) {
        CostStatsScreenKt.CostStatsScreen(nav, vm, composer, changed, 0);
    }

    public static void financeHome(NavHostController nav, FinanceHomeViewModel vm, Composer composer, int changed) {
        SheetUiHelpersKt.showMainScreen(nav, vm, composer, changed, 0);
    }

    /**
     * Same 0 mask as above; the history screen and the team screen below take different daily
     * report view model types.
     */
    public static void historyScreen(NavController nav, DailyReportViewModel vm, Composer composer, int changed) {
        DailyReportHistoryScreenKt.DailyReportHistoryScreen(nav, vm, composer, changed, 0);
    }

    public static void teamScreen(NavController nav, DailyReportViewModel2 vm, Composer composer, int changed) {
        TeamDailyReportScreenKt.TeamDailyReportScreen(nav, vm, composer, changed, 0);
    }

    public static void orderProfit(NavController nav, FinanceCostViewModel2 vm, Composer composer, int changed) {
        OrderProfitScreenKt.OrderProfitScreen(nav, vm, composer, changed, 0);
    }

    public static void profitLoss(NavController nav, FinanceAuditViewModel vm, Composer composer, int changed) {
        ProfitLossScreenKt.ProfitLossScreen(nav, vm, composer, changed, 0);
    }

    public static void receivables(NavController nav, FinanceViewModel vm, Composer composer, int changed) {
        ReceivablesScreenKt.ReceivablesScreen(nav, vm, composer, changed, 0);
    }

    /**
     * Uses the dashboard package's DashboardViewModel, not the DashboardViewModel2 that dashboard
     * below takes, so the two must not be swapped.
     */
    public static void clientAnalysis(NavHostController nav, DashboardViewModel vm, Composer composer, int changed) {
        ReportUiHelpersKt.ClientAnalysisScreen(nav, vm, composer, changed, 0);
    }

    /**
     * Like loginPage, passes no mask, so DashboardPage has no defaulted view model to resolve.
     */
    public static void dashboard(NavController nav, DashboardViewModel2 vm, Composer composer, int changed) {
        DashboardScreenKt.DashboardPage(nav, vm, composer, changed);
    }

    /**
     * The list screen is driven by ManagerReportViewModel2, the same class the restart lambda
     * imports under the shorter name.
     */
    public static void managerReportList(NavHostController nav, ManagerReportViewModel2 vm, Composer composer, int changed) {
        CategoryLoadEffectKt.ManagerReportScreen(nav, vm, composer, changed, 0);
    }

    /**
     * TrendState fills the view model slot here, with the usual 0 mask.
     */
    public static void financeProfile(NavHostController nav, TrendState vm, Composer composer, int changed) {
        FinanceProfileScreenKt.FinanceProfileScreen(nav, vm, composer, changed, 0);
    }
}
