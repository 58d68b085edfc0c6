// Joins the app.nav names that the nav graph (NavRouteHandler) calls to androidx.navigation.
package app.nav

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument

typealias NavGraphBuilder = androidx.navigation.NavGraphBuilder

/** navArgument under its made-up name. */
object NavArgumentFactory {
    @JvmStatic
    fun create(name: String, builder: (NavArgumentBuilder) -> Unit): NamedNavArgument = navArgument(name) { builder(this) }
}

/** The destination now shown. */
fun NavigationController.currentDestination(): NavDestination = currentDestination!!

/** navigate(route, builder) under its made-up name. */
fun NavigationController.navigateTo(route: String, builder: (NavOptionsBuilder) -> Any?) = navigate(route) { builder(this) }
