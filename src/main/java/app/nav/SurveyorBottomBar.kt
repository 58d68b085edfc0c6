package app.nav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val surveyorRoutes = listOf("surveyor_workbench", "surveyor_tasks", "surveyor_profile")
private val surveyorTabs = listOf("工作台" to Icons.Filled.Home, "任务" to Icons.Filled.List, "我的" to Icons.Filled.AccountCircle)

/**
 * The surveyor's bar on its three pages: a tap hands the tab's index to the nav graph's handler of the page shown
 * (NavRouteHandler 9 on the workbench, 8 on the tasks, 7 on the account page), which navigates to the other two.
 */
@Composable
fun SurveyorBottomBar(nav: NavigationController, route: String?) {
    val current = surveyorRoutes.indexOf(route)
    if (current < 0) return
    NavigationBar {
        surveyorTabs.forEachIndexed { index, (label, icon) ->
            NavigationBarItem(
                selected = index == current,
                onClick = { NavRouteHandler(nav, 9 - current).invoke(index) },
                icon = { Icon(icon, contentDescription = label) },
                label = { Text(label) }
            )
        }
    }
}
