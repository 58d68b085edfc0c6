// Joins: singleTop on the app.nav NavOptionsBuilder (the type names are joined in LibraryJoins.kt).
package app.nav

var NavOptionsBuilder.singleTop: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }
