package app.nav

import androidx.compose.runtime.Composable

private val surveyorRoutes = listOf("surveyor_workbench", "surveyor_tasks", "surveyor_profile")

/**
 * The surveyor's bar on its three pages: the first commit's body (ComposeLambda kind 2 around MainScreenLambda kind 11, moved
 * to SurveyorBarBody.kt) with the page's tab selected; a tap hands the tab's index to the nav graph's handler of the page shown
 * (NavRouteHandler 9 on the workbench, 8 on the tasks, 7 on the account page), which navigates to the other two.
 */
@Composable
fun SurveyorBottomBar(nav: NavigationController, route: String?) {
    val current = surveyorRoutes.indexOf(route)
    if (current < 0) return
    surveyorBar(current, NavRouteHandler(nav, 9 - current), true)
}
