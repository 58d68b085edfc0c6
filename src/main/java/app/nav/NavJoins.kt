// Joins: members of the app.nav names under which the code calls androidx.navigation (the typealiases are in LibraryJoins.kt).
package app.nav

var NavOptionsBuilder.singleTop: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }
