// TaskListItemContent's kinds 1 and 2, the worker's task list rows (an install task, an after-sale ticket), moved here
// unchanged so that they build while the merge's kind 0 waits for its card (the kinds call them); and ActionInvoker's kind
// 11, the install row's tap, moved here from the merge (out) the same way. Two lines differ: the install row's tap calls the
// moved kind 11 instead of building the merge, and kind 11 navigates as NavController's member (C3.G_2.m, the static form
// the decompiler wrote, has no declaration a typealias can take).
package app.surveyor

import android.content.Context
import app.aftersale.ui.AfterSaleNavigation
import app.aftersale.ui.AfterSaleScreens
import app.aftersale.ui.CallOrNavigateAction
import app.aftersale.ui.TicketActionLambda
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.InstallTaskDto

/** TaskListItemContent's kind 1: the install task of [items] at index [p2], composed by [p3]. */
internal fun renderInstallTaskRow(items: List<Any?>, navController: C3.G_2, context: Context, p2: Any?, p3: Any?) {
    val item = items[(p2 as Int)] as InstallTaskDto
    AfterSaleScreens.InstallTaskCard(
        task = item,
        onClick = { openInstallTask(navController, item) },
        onCall = CallOrNavigateAction(item, context),
        onNavigate = CallOrNavigateAction(context, item),
        composer = p3 as A0.q_2,
        changed = 0,
    )
}

/** TaskListItemContent's kind 2: the after-sale ticket of [items] at index [p2], composed by [p3]. */
internal fun renderAfterSaleTicketRow(items: List<Any?>, navController: C3.G_2, context: Context, p2: Any?, p3: Any?) {
    val item = items[(p2 as Int)] as AfterSaleTicketDto
    AfterSaleScreens.AfterSaleTicketCard(
        t = item,
        onClick = AfterSaleNavigation(navController, item, 0),
        onCall = TicketActionLambda(item, context, 3),
        onNavigate = TicketActionLambda(context, item, 4),
        composer = p3 as A0.q_2,
        changed = 0b1000,
    )
}

/** ActionInvoker's kind 11: [target] the navigation controller opens the install task [arg]'s page. */
internal fun openInstallTask(target: Any?, arg: Any?) {
    val id = (arg as InstallTaskDto).id
    // For id 42 the route is "worker_task/42".
    val route = "worker_task/$id"
    val navController = target as C3.G_2
    navController.navigate(route)
}
