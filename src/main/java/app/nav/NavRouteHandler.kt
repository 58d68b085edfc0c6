/*
 * Turns one-argument callbacks into navigation work, with caseIndex choosing which behaviour runs
 * and every case sharing the one navigator passed in. Cases 0 and 1 act as predicates that return
 * a Boolean. Case 4 fills a NavGraphBuilder with every screen route and its argument definitions,
 * and case 5 sets back-stack popping on a NavOptionsBuilder. Cases 7 to 9 switch between surveyor
 * tabs by index. The remaining cases build a route string from their input and pass it to
 * navigate, so those strings must keep the shape of patterns that case 4 registers. The type of
 * value is fixed by the case, and a mismatched pairing fails with a ClassCastException at the
 * cast.
 */
package app.nav

import android.net.Uri
import app.dashboard2.LeaderboardEntry
import app.followup.ui.ComposableLambda
import app.report.ui.ReportUiHelpers
import app.routes.ComposableRouteScreen
import app.routes.NavBuilderAction
import app.routes.NavConfigLambda
import app.routes.RouteComposable
import app.surveyor.WorkbenchNavLambda
import app.surveyor.ui.NavRouteLambda
import app.ui.session.WorkbenchNavActions
import com.brisatra.app.data.remote.api.PendingOrderSheetDto
import java.time.LocalDate
import kotlin.jvm.internal.Lambda

/**
 * Each instance is bound to one caseIndex for its whole life, so one object always behaves the
 * same way; the arity of 1 given to Lambda matches the single parameter of invoke.
 */
class NavRouteHandler(
    val navigator: NavigationController,
    val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Returns a Boolean for cases 0 and 1 and Unit for every other case, so only instances built
     * with index 0 or 1 give a usable predicate result.
     */
    override fun invoke(value: Any?): Any? {
        // Any index outside 0 to 10, negatives included, falls to the else branch and treats value
        // as an order id.
        when (caseIndex) {
            // Keeps only destinations that have no saved back stack entry.
            0 -> return !navigator.registeredRoutes.containsKey((value as NavDestination).route)
            // Makes the same test as case 0: a destination passes only when its route is not a key
            // of registeredRoutes, so any route not yet in that map passes.
            1 -> return !navigator.registeredRoutes.containsKey((value as NavDestination).route)
            2 -> {
                // value must be a LeaderboardEntry; any other type throws here, before the id
                // check is reached.
                val entry = value as LeaderboardEntry
                // Ids of zero or below navigate nowhere, and the branch still returns Unit, so the
                // caller cannot tell a skipped navigation from a performed one.
                if (entry.userId > 0) {
                    // Orders of this member created in the current month.
                    val now = LocalDate.now().withDayOfMonth(1)
                    // LocalDate.toString gives the ISO yyyy-MM-dd form, so for any day of a month
                    // the start is the first of that month followed by " 00:00:00"; the time part
                    // is appended as fixed text, not computed.
                    val nowStr = now.toString() + " 00:00:00"
                    // The end is the first day of the following month at midnight, so the range
                    // covers the whole month; plusMonths also rolls the year, taking December to
                    // January of the next year.
                    val next = now.plusMonths(1).toString() + " 00:00:00"
                    // Both timestamps go through Uri.encode because their space and colons would
                    // otherwise sit raw in the query; a space becomes %20 and each colon %3A. For
                    // userId 42 the result is orders?createdStart=<encoded
                    // start>&createdEnd=<encoded end>&scope=member&memberId=42.
                    val route = StringBuilder()
                    route.append("orders?")
                        .append("createdStart=").append(Uri.encode(nowStr))
                        .append("&createdEnd=").append(Uri.encode(next))
                        .append("&scope=member&memberId=")
                        .append(entry.userId)
                    // The string follows the orders pattern registered in case 4, with scope fixed
                    // to member and memberId taken from the entry, using the same four query keys
                    // spelled the same way.
                    navigator.navigate(route.toString())
                }
                return Unit
            }
            3 -> {
                // Number.toInt truncates a Long or fractional value, so an id of 7 yields
                // order/7/timeline, which has the shape of the order/{id}/timeline pattern
                // registered in case 4.
                navigator.navigate("order/" + (value as Number).toInt() + "/timeline")
                return Unit
            }
            4 -> {
                // The local copy is captured by every RouteComposable and ComposableRouteScreen
                // below, so all screens in the graph navigate through this same controller.
                val navigator = navigator
                val builder = value as NavGraphBuilder
                // Each call adds one route, an optional argument list and a screen; routes without
                // arguments pass null and 126, routes with arguments pass a list and 124, and that
                // pairing holds for every call in this case.
                ReportUiHelpers.addComposableDestination(builder, "login", null, ComposableLambda(1987716302, RouteComposable(navigator, 4), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "dashboard", null, ComposableLambda(-1713037563, RouteComposable(navigator, 11), true), 126)
                // Each NavArgumentFactory.create pairs a placeholder name with its configuration;
                // the name has to equal the text inside the braces of the route it is passed with.
                val stat = NavArgumentFactory.create("stat", NavConfigLambda.CUSTOMERS_STAT_ARG)
                val start = NavArgumentFactory.create("start", NavConfigLambda.CUSTOMERS_START_ARG)
                val end = NavArgumentFactory.create("end", NavConfigLambda.CUSTOMERS_END_ARG)
                val scope = NavArgumentFactory.create("scope", NavConfigLambda.CUSTOMERS_SCOPE_ARG)
                val memberId = NavArgumentFactory.create("memberId", NavBuilderAction.CUSTOMERS_MEMBER_ID_ARG)
                val view = NavArgumentFactory.create("view", NavBuilderAction.CUSTOMERS_VIEW_ARG)
                val stage = NavArgumentFactory.create("stage", NavBuilderAction.CUSTOMERS_STAGE_ARG)
                val source = NavArgumentFactory.create("source", NavConfigLambda.CUSTOMERS_SOURCE_ARG)
                val level = NavArgumentFactory.create("level", NavConfigLambda.CUSTOMERS_LEVEL_ARG)
                val entered = NavArgumentFactory.create("entered", NavConfigLambda.CUSTOMERS_ENTERED_ARG)
                // The ten query placeholders and the ten arguments in the list appear in the same
                // order; the arguments draw their configuration from two holders, NavConfigLambda
                // and NavBuilderAction.
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "customers?stat={stat}&start={start}&end={end}&scope={scope}&memberId={memberId}&view={view}&stage={stage}&source={source}&level={level}&entered={entered}",
                    listOf(*arrayOf(stat, start, end, scope, memberId, view, stage, source, level, entered)),
                    ComposableLambda(-1656224122, RouteComposable(navigator, 0), true),
                    124
                )
                // A second stage argument is built rather than reusing the one above, because this
                // route takes its configuration from POOL_STAGE_ARG instead of
                // CUSTOMERS_STAGE_ARG.
                val stage2 = NavArgumentFactory.create("stage", NavConfigLambda.POOL_STAGE_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "customers-pool?stage={stage}",
                    listOf(stage2),
                    ComposableLambda(-1599410681, RouteComposable(navigator, 1), true),
                    124
                )
                // This screen, RouteComposable index 2, is registered a second time under
                // customer_detail/{id} near the end, with the same CUSTOMER_ID_ARG configuration.
                val id = NavArgumentFactory.create("id", NavConfigLambda.CUSTOMER_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "customer/{id}",
                    listOf(id),
                    ComposableLambda(-1542597240, RouteComposable(navigator, 2), true),
                    124
                )
                val id2 = NavArgumentFactory.create("id", NavConfigLambda.CUSTOMER_INFO_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "customer-info/{id}",
                    listOf(id2),
                    ComposableLambda(-1485783799, RouteComposable(navigator, 3), true),
                    124
                )
                val id3 = NavArgumentFactory.create("id", NavConfigLambda.FOLLOW_UP_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "follow-up/create/{id}",
                    listOf(id3),
                    ComposableLambda(-1428970358, RouteComposable(navigator, 5), true),
                    124
                )
                val id4 = NavArgumentFactory.create("id", NavConfigLambda.HISTORY_EDIT_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "history-edit-records/{id}",
                    listOf(id4),
                    ComposableLambda(-1372156917, RouteComposable(navigator, 6), true),
                    124
                )
                ReportUiHelpers.addComposableDestination(builder, "customer/create", null, ComposableLambda(-1315343476, RouteComposable(navigator, 7), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "order/create", null, ComposableLambda(-1258530035, RouteComposable(navigator, 8), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "order/tracking", null, ComposableLambda(-2136961189, RouteComposable(navigator, 9), true), 126)
                // Case 3 and the else branch both build their paths for this pattern, so renaming
                // it means changing both of them.
                val id5 = NavArgumentFactory.create("id", NavConfigLambda.ORDER_TIMELINE_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "order/{id}/timeline",
                    listOf(id5),
                    ComposableLambda(-2080147748, RouteComposable(navigator, 10), true),
                    124
                )
                // The four orders arguments are gathered first, in the order of their placeholders
                // in the route below.
                val ordersArgs = listOf(
                    NavArgumentFactory.create("createdStart", NavConfigLambda.ORDERS_CREATED_START_ARG),
                    NavArgumentFactory.create("createdEnd", NavConfigLambda.ORDERS_CREATED_END_ARG),
                    NavArgumentFactory.create("scope", NavConfigLambda.ORDERS_SCOPE_ARG),
                    NavArgumentFactory.create("memberId", NavConfigLambda.ORDERS_MEMBER_ID_ARG)
                )
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "orders?createdStart={createdStart}&createdEnd={createdEnd}&scope={scope}&memberId={memberId}",
                    ordersArgs,
                    ComposableLambda(-2023334307, RouteComposable(navigator, 12), true),
                    124
                )
                ReportUiHelpers.addComposableDestination(builder, "orders_tab", null, ComposableLambda(-1966520866, RouteComposable(navigator, 13), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "public-sea", null, ComposableLambda(-1909707425, RouteComposable(navigator, 14), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "measure-sales", null, ComposableLambda(-1852893984, RouteComposable(navigator, 15), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "measure/create", null, ComposableLambda(-1796080543, RouteComposable(navigator, 16), true), 126)
                val key = NavArgumentFactory.create("key", NavConfigLambda.CAMERA_KEY_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "camera/capture/{key}",
                    listOf(key),
                    ComposableLambda(-1739267102, RouteComposable(navigator, 17), true),
                    124
                )
                // The hole page's 录像 (app/camera's recording screen).
                ReportUiHelpers.addComposableDestination(builder, "video_record", null, ComposableLambda(-1739267103, RouteComposable(navigator, 30), true), 126)
                // This route and the literal measure/create registered just above differ by one
                // segment and are separate destinations, with RouteComposable indexes 18 and 16.
                val customerId = NavArgumentFactory.create("customerId", NavConfigLambda.MEASURE_CUSTOMER_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "measure/create/{customerId}",
                    listOf(customerId),
                    ComposableLambda(-1682453661, RouteComposable(navigator, 18), true),
                    124
                )
                // Case 10 builds its path as measure/ followed by a task id, which has the
                // one-segment shape of this pattern.
                val id6 = NavArgumentFactory.create("id", NavConfigLambda.MEASURE_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "measure/{id}",
                    listOf(id6),
                    ComposableLambda(-1625640220, RouteComposable(navigator, 19), true),
                    124
                )
                // taskId and holeId are listed in the order they appear in
                // measure/{taskId}/hole/{holeId}.
                val measureArgs = listOf(
                    NavArgumentFactory.create("taskId", NavConfigLambda.HOLE_TASK_ID_ARG),
                    NavArgumentFactory.create("holeId", NavConfigLambda.HOLE_ID_ARG)
                )
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "measure/{taskId}/hole/{holeId}",
                    measureArgs,
                    ComposableLambda(-375744518, RouteComposable(navigator, 20), true),
                    124
                )
                // The run of argument-free routes from here to after-sale each get a distinct
                // RouteComposable index, 21 through 29.
                ReportUiHelpers.addComposableDestination(builder, "performance", null, ComposableLambda(-318931077, RouteComposable(navigator, 21), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "messages", null, ComposableLambda(-262117636, RouteComposable(navigator, 22), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "customer-analysis", null, ComposableLambda(-205304195, RouteComposable(navigator, 23), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "messages_tab", null, ComposableLambda(-148490754, RouteComposable(navigator, 24), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "dial", null, ComposableLambda(-91677313, RouteComposable(navigator, 25), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "calls", null, ComposableLambda(-34863872, RouteComposable(navigator, 26), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "ai-analysis", null, ComposableLambda(21949569, RouteComposable(navigator, 27), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "profile", null, ComposableLambda(78763010, RouteComposable(navigator, 28), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "after-sale", null, ComposableLambda(135576451, RouteComposable(navigator, 29), true), 126)
                // The profile's links: 待办任务, 我的账单 (the identity switch) and 关于.
                ReportUiHelpers.addComposableDestination(builder, "pending", null, ComposableLambda(135576452, RouteComposable(navigator, 31), true), 126)
                // accounts and identity_picker both build ComposableRouteScreen with index 18, so
                // both routes open the same screen.
                ReportUiHelpers.addComposableDestination(builder, "accounts", null, ComposableLambda(135576453, ComposableRouteScreen(navigator, 18), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "about", null, ComposableLambda(135576454, RouteComposable(navigator, 32), true), 126)
                // This screen is ComposableRouteScreen index 0, the same index reused for
                // after_sales_detail/{id} at the end; case 6 navigates here with after-sale/ and a
                // number.
                val id7 = NavArgumentFactory.create("id", NavConfigLambda.AFTER_SALE_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "after-sale/{id}",
                    listOf(id7),
                    ComposableLambda(1385472153, ComposableRouteScreen(navigator, 0), true),
                    124
                )
                // ComposableRouteScreen indexes from here run upward in registration order from 1
                // to 27, with 18 also used by accounts above.
                val customerId2 = NavArgumentFactory.create("customerId", NavConfigLambda.AFTER_SALE_CUSTOMER_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "after-sale/create/{customerId}",
                    listOf(customerId2),
                    ComposableLambda(1442285594, ComposableRouteScreen(navigator, 1), true),
                    124
                )
                ReportUiHelpers.addComposableDestination(builder, "assign-logs", null, ComposableLambda(1499099035, ComposableRouteScreen(navigator, 2), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "daily-report", null, ComposableLambda(1555912476, ComposableRouteScreen(navigator, 3), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "daily-report-history", null, ComposableLambda(1612725917, ComposableRouteScreen(navigator, 4), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "daily-report-team", null, ComposableLambda(1669539358, ComposableRouteScreen(navigator, 5), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "manager-report", null, ComposableLambda(1726352799, ComposableRouteScreen(navigator, 6), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "manager-report-history", null, ComposableLambda(1783166240, ComposableRouteScreen(navigator, 7), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "manager-report-list", null, ComposableLambda(1839979681, ComposableRouteScreen(navigator, 8), true), 126)
                // The placeholder is named reportId rather than id, so its argument must use that
                // same name, and a path such as manager-report-detail/5 carries the number as the
                // only segment after the prefix.
                val reportId = NavArgumentFactory.create("reportId", NavConfigLambda.MANAGER_REPORT_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "manager-report-detail/{reportId}",
                    listOf(reportId),
                    ComposableLambda(1896793122, ComposableRouteScreen(navigator, 9), true),
                    124
                )
                ReportUiHelpers.addComposableDestination(builder, "admin/data-viewer", null, ComposableLambda(-1148278472, ComposableRouteScreen(navigator, 10), true), 126)
                // surveyor_workbench, surveyor_tasks and surveyor_profile are the targets that
                // cases 7, 8 and 9 switch between by index.
                ReportUiHelpers.addComposableDestination(builder, "surveyor_workbench", null, ComposableLambda(-1091465031, ComposableRouteScreen(navigator, 11), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "surveyor_tasks", null, ComposableLambda(-1034651590, ComposableRouteScreen(navigator, 12), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "surveyor_profile", null, ComposableLambda(-977838149, ComposableRouteScreen(navigator, 13), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "worker_tasks", null, ComposableLambda(-921024708, ComposableRouteScreen(navigator, 14), true), 126)
                val id8 = NavArgumentFactory.create("id", NavConfigLambda.WORKER_TASK_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "worker_task/{id}",
                    listOf(id8),
                    ComposableLambda(-864211267, ComposableRouteScreen(navigator, 15), true),
                    124
                )
                val id9 = NavArgumentFactory.create("id", NavConfigLambda.WORKER_FEEDBACK_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "worker_feedback/{id}",
                    listOf(id9),
                    ComposableLambda(-807397826, ComposableRouteScreen(navigator, 16), true),
                    124
                )
                val id10 = NavArgumentFactory.create("id", NavConfigLambda.WORKER_AFTER_SALE_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "worker_after_sale/{id}",
                    listOf(id10),
                    ComposableLambda(-750584385, ComposableRouteScreen(navigator, 17), true),
                    124
                )
                ReportUiHelpers.addComposableDestination(builder, "identity_picker", null, ComposableLambda(-693770944, ComposableRouteScreen(navigator, 18), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "finance_home", null, ComposableLambda(-636957503, ComposableRouteScreen(navigator, 19), true), 126)
                val id11 = NavArgumentFactory.create("id", NavBuilderAction.FINANCE_PAYMENT_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "finance_payment/{id}",
                    listOf(id11),
                    ComposableLambda(612938199, ComposableRouteScreen(navigator, 20), true),
                    124
                )
                val id12 = NavArgumentFactory.create("id", NavBuilderAction.FINANCE_SHEET_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "finance_sheet/{id}",
                    listOf(id12),
                    ComposableLambda(669751640, ComposableRouteScreen(navigator, 21), true),
                    124
                )
                // The review route has two path arguments, type before id, and the list passes
                // them in that same order.
                val reviewType = NavArgumentFactory.create("type", NavBuilderAction.FINANCE_REVIEW_TYPE_ARG)
                val reviewId = NavArgumentFactory.create("id", NavBuilderAction.FINANCE_REVIEW_ID_ARG)
                ReportUiHelpers.addComposableDestination(
                    builder,
                    "finance_review/{type}/{id}",
                    listOf(reviewType, reviewId),
                    ComposableLambda(726565081, ComposableRouteScreen(navigator, 22), true),
                    124
                )
                ReportUiHelpers.addComposableDestination(builder, "finance_receivables", null, ComposableLambda(783378522, ComposableRouteScreen(navigator, 23), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "finance_reimburse", null, ComposableLambda(840191963, ComposableRouteScreen(navigator, 24), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "finance_pl", null, ComposableLambda(897005404, ComposableRouteScreen(navigator, 25), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "finance_order_profit", null, ComposableLambda(953818845, ComposableRouteScreen(navigator, 26), true), 126)
                ReportUiHelpers.addComposableDestination(builder, "finance_cost_stats", null, ComposableLambda(1010632286, ComposableRouteScreen(navigator, 27), true), 126)
                // The order page's links (OrderDetailContent): its customer and its after-sale tickets, on the screens of
                // customer/{id} and after-sale/{id}.
                ReportUiHelpers.addComposableDestination(builder, "customer_detail/{id}", listOf(NavArgumentFactory.create("id", NavConfigLambda.CUSTOMER_ID_ARG)), ComposableLambda(-1542597241, RouteComposable(navigator, 2), true), 124)
                ReportUiHelpers.addComposableDestination(builder, "after_sales_detail/{id}", listOf(NavArgumentFactory.create("id", NavConfigLambda.AFTER_SALE_ID_ARG)), ComposableLambda(1385472154, ComposableRouteScreen(navigator, 0), true), 124)
                // Returns Unit once every destination is added; nothing in this case navigates, it
                // only describes the graph.
                return Unit
            }
            5 -> {
                (value as NavOptionsBuilder).popUpTo(navigator.currentDestination().route, NavBuilderAction.POP_UP_TO_CONFIG)
                // After the cast above, value is smart-cast, so inclusive is set on the same
                // builder that received popUpTo.
                value.inclusive = true
                return Unit
            }
            6 -> {
                // Appending the Int to a StringBuilder gives paths such as after-sale/12, the
                // shape of the after-sale/{id} pattern from case 4.
                val route = StringBuilder("after-sale/")
                navigator.navigate(route.append((value as Number).toInt()).toString())
                return Unit
            }
            7 -> {
                // 0 opens the workbench and 1 the task list, each with a WorkbenchNavActions
                // option set; any other index makes no navigation call.
                val index = (value as Number).toInt()
                val navigator = navigator
                // The nested test means that, once 0 is ruled out, only 1 reaches surveyor_tasks;
                // 2 and above fall through without navigating.
                if (index != 0) {
                    if (index == 1) {
                        navigator.navigateTo("surveyor_tasks", WorkbenchNavActions.TASKS)
                    }
                } else {
                    navigator.navigateTo("surveyor_workbench", WorkbenchNavActions.WORKBENCH)
                }
                return Unit
            }
            8 -> {
                // Same tab switch as case 7 but over indexes 0 and 2, with option objects from
                // WorkbenchNavLambda; index 1 and any other value make no navigation call.
                val index = (value as Number).toInt()
                val navigator = navigator
                if (index != 0) {
                    if (index == 2) {
                        navigator.navigateTo("surveyor_profile", WorkbenchNavLambda.nullOptions)
                    }
                } else {
                    navigator.navigateTo("surveyor_workbench", WorkbenchNavLambda.navigateWorkbench)
                }
                return Unit
            }
            9 -> {
                // This variant handles 1 and 2 with NavRouteLambda options; index 0 and any other
                // value make no navigation call, so the workbench is not reachable through this
                // case.
                val index = (value as Number).toInt()
                val navigator = navigator
                if (index != 1) {
                    if (index == 2) {
                        navigator.navigateTo("surveyor_profile", NavRouteLambda.popUpToWorkbench)
                    }
                } else {
                    navigator.navigateTo("surveyor_tasks", NavRouteLambda.navigateSelf)
                }
                return Unit
            }
            10 -> {
                // The sheet's task_id is joined without encoding, giving measure/<task_id>, which
                // fits the one-segment measure/{id} pattern registered in case 4.
                val dto = value as PendingOrderSheetDto
                navigator.navigate("measure/" + dto.task_id)
                return Unit
            }
            else -> {
                // Behaves exactly like case 3, so an unlisted caseIndex still opens an order
                // timeline for a numeric value and throws on a non-number.
                navigator.navigate("order/" + (value as Number).toInt() + "/timeline")
                return Unit
            }
        }
    }
}
