// Joins: the app.nav names under which the code calls androidx.navigation classes.
package app.nav

typealias NavigationController = androidx.navigation.NavController

typealias NavOptionsBuilder = androidx.navigation.NavOptionsBuilder

typealias PopUpToBuilder = androidx.navigation.PopUpToBuilder

var NavOptionsBuilder.singleTop: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }
