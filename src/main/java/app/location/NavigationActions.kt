/*
 * Holds reusable NavOptionsBuilder lambdas for navigation calls. Every one sets launchSingleTop,
 * and all but navigateHelp also pop the back stack up to and including a target destination.
 */
package app.location

import androidx.navigation.NavOptionsBuilder

object NavigationActions {
    val navigateRoot: NavOptionsBuilder.() -> Unit = {
        popUpTo("dashboard") { inclusive = true }
        launchSingleTop = true
    }
    val navigateDashboard: NavOptionsBuilder.() -> Unit = {
        popUpTo("login") { inclusive = true }
        launchSingleTop = true
    }
    /**
     * navigateLogout, navigateLogin and popUpToLogin apply identical options, clearing up to and
     * including "login".
     */
    val navigateLogout: NavOptionsBuilder.() -> Unit = {
        popUpTo("login") { inclusive = true }
        launchSingleTop = true
    }
    val navigateLogin: NavOptionsBuilder.() -> Unit = {
        popUpTo("login") { inclusive = true }
        launchSingleTop = true
    }
    /**
     * popUpTo(0) targets destination id 0 rather than a route, inclusively.
     */
    val navigateHome: NavOptionsBuilder.() -> Unit = {
        popUpTo(0) { inclusive = true }
        launchSingleTop = true
    }
    /**
     * This only avoids a duplicate on top and keeps the back stack.
     */
    val navigateHelp: NavOptionsBuilder.() -> Unit = {
        launchSingleTop = true
    }
    val popUpToLogin: NavOptionsBuilder.() -> Unit = {
        popUpTo("login") { inclusive = true }
        launchSingleTop = true
    }
}
