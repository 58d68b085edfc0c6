/*
 * Maps a numeric route index to the composable drawn for one navigation destination, and returns
 * it as a lambda that a navigation graph can register as destination content. The index is fixed
 * when the lambda is created, and each back stack entry supplies the data for that visit. Each
 * call reads the entry's bundle arguments, fills in defaults for missing ones, and passes them
 * with the shared NavHostController to a screen function. The code keeps no state of its own
 * between calls. Indices without a branch fall through to the help screen.
 */
package app.routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.aftersale.AfterSaleHomeScreen
import android.support.v4.media.session.h
import app.camera.CameraScreen
import app.customer.form.CustomerFormScreen
import app.customer.form.VisitFormPage
import app.ui.border.BorderBuilder
import app.dashboard2.DashboardScreen
import app.aftersale.ui2.HelpScreen
import app.kpi.KpiActions
import app.measure.MeasureCreateScreen
import app.measure.MeasureHoleScreen
import app.measure.MeasureTaskScreen
import app.order.tracking.OrderTrackingScreen
import app.order.ui.OrderDetailScreen
import app.order.ui.PrefillScreen
import app.profile.SettingsScreen
import app.report.ui.ReportUiHelpers
import app.tracking.TrackingOverviewScreen
import app.ui.callanalysis.AddScreen
import app.ui.callanalysis.DetailScreen
import app.ui.callanalysis.EditScreen
import app.ui.callanalysis.ManagementScreen
import app.ui.callanalysis.show
import app.ui.callanalysis.showById
import app.ui.helpers.showCustomerDetailScreen
import app.ui.helpers.showDashboardScreen
import app.ui.helpers.showSearchScreen

// Content of a navigation destination, chosen by [index]; arguments come from the back stack entry.
fun RouteComposable(
    navController: NavHostController,
    index: Int
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    when (index) {
        // This is the full dashboard route. Every filter is read as a nullable string, so an
        // absent argument reaches the screen as null rather than as a default value.
        0 -> {
            val statParam = entry.arguments?.getString("stat")
            val start = entry.arguments?.getString("start")
            val end = entry.arguments?.getString("end")
            // A blank scope is turned into null, so "scope=" and a missing scope are treated the
            // same.
            val scopeParam = entry.arguments?.getString("scope")?.let { if (it.isBlank()) null else it }
            // memberId travels as a string and is parsed here. "12" gives 12, while "" or "abc"
            // give null instead of throwing.
            val memberId = entry.arguments?.getString("memberId")?.toIntOrNull()
            val view = entry.arguments?.getString("view")
            val stage = entry.arguments?.getString("stage")
            val sourceParam = entry.arguments?.getString("source")
            val levelParam = entry.arguments?.getString("level")
            val enteredParam = entry.arguments?.getString("entered")
            showDashboardScreen(
                navController = navController,
                statParam = statParam,
                start = start,
                end = end,
                scopeParam = scopeParam,
                memberIdParam = memberId,
                viewParam = view,
                filterStage = stage,
                filterSourceName = sourceParam,
                filterLevelParam = levelParam,
                focusEnteredSection = enteredParam
            )
        }
        // This uses the same dashboard helper, but passes only the stage filter through its
        // two-argument overload.
        1 -> {
            val stage = entry.arguments?.getString("stage")
            showDashboardScreen(navController, stage)
        }
        2 -> {
            // Bundle.getInt yields 0 for a missing key, and the elvis covers a null bundle. So 0
            // stands for "no id" here and in the other integer routes.
            val id = entry.arguments?.getInt("id") ?: 0
            DetailScreen.showById(navController, id)
        }
        3 -> {
            val id = entry.arguments?.getInt("id") ?: 0
            CustomerFormScreen(
                navController = navController,
                customerId = id
            )
        }
        4 -> {
            // This branch passes the current composer and a 0 as explicit arguments, along with a
            // Hilt view model resolved for this entry.
            BorderBuilder.LoginScreen(navController, hiltViewModel(), currentComposer, 0)
        }
        5 -> {
            val id = entry.arguments?.getInt("id") ?: 0
            VisitFormPage(
                navController = navController,
                id = id
            )
        }
        6 -> {
            val id = entry.arguments?.getInt("id") ?: 0
            EditScreen.showById(navController, id)
        }
        7 -> {
            AddScreen.show(navController)
        }
        8 -> {
            PrefillScreen(navController)
        }
        9 -> {
            OrderTrackingScreen(navController)
        }
        10 -> {
            OrderDetailScreen(entry.arguments?.getInt("id") ?: 0, navController)
        }
        11 -> {
            DashboardScreen(navController)
        }
        12 -> {
            val cs = entry.arguments?.getString("createdStart")
            val ce = entry.arguments?.getString("createdEnd")
            val scopeParam = entry.arguments?.getString("scope")?.let { if (it.isBlank()) null else it }
            val memberId = entry.arguments?.getString("memberId")?.toIntOrNull()
            KpiActions.show(
                navController,
                cs,
                ce,
                scopeParam = scopeParam,
                memberIdParam = memberId
            )
        }
        // Index 13 draws the same order tracking screen as index 9.
        13 -> {
            OrderTrackingScreen(navController)
        }
        14 -> {
            showSearchScreen(navController)
        }
        15 -> {
            TrackingOverviewScreen(navController)
        }
        16 -> {
            // Index 16 opens measurement creation with customer id 0, whereas index 18 reads the
            // customer id from the route.
            MeasureCreateScreen(navController, 0)
        }
        17 -> {
            // Without a "key" argument, the camera screen is keyed by the literal "default".
            val key = entry.arguments?.getString("key") ?: "default"
            CameraScreen(navController, key)
        }
        18 -> {
            val customerId = entry.arguments?.getInt("customerId") ?: 0
            MeasureCreateScreen(navController, customerId)
        }
        19 -> {
            val id = entry.arguments?.getInt("id") ?: 0
            MeasureTaskScreen(navController, id)
        }
        20 -> {
            val taskId = entry.arguments?.getInt("taskId") ?: 0
            // Both ids default independently to 0, so a route carrying only taskId gets holeId 0.
            val holeId = entry.arguments?.getInt("holeId") ?: 0
            MeasureHoleScreen(navController, taskId, holeId)
        }
        21 -> {
            // The name is fully qualified because the imported DashboardScreen from dashboard2
            // already owns the short name.
            app.challenge.DashboardScreen(navController)
        }
        22 -> {
            // Indices 22 and 24 both call this same function with only the controller.
            android.support.v4.media.session.b_2.h(navController)
        }
        23 -> {
            // The composer and 0 are passed explicitly here too, with null as the second argument.
            ReportUiHelpers.ScreenWithViewModel(navController, null, currentComposer, 0)
        }
        24 -> {
            android.support.v4.media.session.b_2.h(navController)
        }
        25 -> {
            showCustomerDetailScreen(navController)
        }
        26 -> {
            DetailScreen.show(navController)
        }
        27 -> {
            ManagementScreen.show(navController)
        }
        28 -> {
            SettingsScreen(navController)
        }
        30 -> {
            app.camera.VideoRecordScreen(navController)
        }
        31 -> {
            // 待办任务 (the profile's "pending"): the messages page on its 待办 category.
            val viewModel: app.notification.NotificationViewModel = hiltViewModel()
            androidx.compose.runtime.LaunchedEffect(viewModel) { viewModel.mutableUiState.value = viewModel.uiState.value.copy(filter = app.notification.MessageFilter.TODO) }
            app.shared.SharedComposables.notificationScreen(navController, viewModel)
        }
        32 -> {
            app.profile.AboutScreen()
        }
        else -> {
            // This also receives index 29, which has no branch of its own, and any negative index.
            HelpScreen(navController)
        }
    }
}
