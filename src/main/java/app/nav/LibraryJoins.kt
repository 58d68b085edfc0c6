// Joins the made-up names of app.nav to androidx.navigation.
package app.nav

/**
 * Each alias is the same type as its androidx.navigation class, so values pass between the two
 * names without conversion.
 */
typealias NavigationController = androidx.navigation.NavHostController
typealias BackStackEntry = androidx.navigation.NavBackStackEntry
typealias NavOptionsBuilder = androidx.navigation.NavOptionsBuilder
typealias PopUpToBuilder = androidx.navigation.PopUpToBuilder
typealias NavGraph = androidx.navigation.NavGraph
typealias NavDestination = androidx.navigation.NavDestination
