// Joins: the NavController and NavOptionsBuilder members that the nav graph (NavRouteHandler) calls in forms the library does not have.
package app.nav

import androidx.navigation.NavController

/** The routes of the destinations whose back stack NavController has saved (its private backStackMap: destination id to saved state id). */
val NavController.registeredRoutes: Map<String?, String?>
    get() {
        val field = NavController::class.java.getDeclaredField("backStackMap").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val saved = field.get(this) as Map<Int, String?>
        return saved.entries.associate { (id, state) -> graph.findNode(id)?.route to state }
    }

/** popUpTo for the route of the current destination, which Kotlin types as nullable. */
fun NavOptionsBuilder.popUpTo(route: String?, popUpToBuilder: PopUpToBuilder.() -> Unit) = popUpTo(route!!, popUpToBuilder)

/** Whether the popUpTo destination is popped too; set after popUpTo, it pops up to the same route with inclusive set. */
var NavOptionsBuilder.inclusive: Boolean
    get() = NavOptionsBuilder::class.java.getDeclaredField("inclusive").apply { isAccessible = true }.getBoolean(this)
    set(value) {
        popUpToRoute?.let { route -> popUpTo(route) { inclusive = value } }
    }
