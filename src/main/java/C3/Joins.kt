// Joins the R8 names of androidx.navigation that the decompiled code uses (package C3).
package C3

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

/**
 * These aliases are the same types under other names, so values pass between both spellings
 * without any conversion.
 */
typealias G_2 = NavHostController
typealias m_2 = NavBackStackEntry
typealias B_2 = NavDestination
typealias K_2 = NavOptionsBuilder
typealias W_2 = PopUpToBuilder
typealias i_2 = NavArgumentBuilder

/** navigate(route, builder) */
fun G_2.l(route: String, builder: (NavOptionsBuilder) -> Any?) = navigate(route) { builder(this) }

/**
 * Returns false when nothing could be popped, leaving the back stack as it was.
 */
fun G_2.n(): Boolean = popBackStack()

/**
 * Null when the back stack is empty.
 */
fun G_2.f(): NavBackStackEntry? = currentBackStackEntry

/**
 * Null when the current entry is the only one on the back stack.
 */
fun G_2.i(): NavBackStackEntry? = previousBackStackEntry

/**
 * The bundle is nullable, so callers must handle its absence.
 */
fun m_2.c() = arguments

fun m_2.h() = savedStateHandle

/** popUpTo(route) { ... } */
fun K_2.b(route: String, popUpToBuilder: (PopUpToBuilder) -> Any?) = popUpTo(route) { popUpToBuilder(this) }

/** launchSingleTop */
var K_2.b: Boolean
    get() = launchSingleTop
    set(value) { launchSingleTop = value }

/** restoreState */
var K_2.c: Boolean
    get() = restoreState
    set(value) { restoreState = value }

/** inclusive */
var W_2.a: Boolean
    get() = inclusive
    set(value) { inclusive = value }

/** saveState */
var W_2.b: Boolean
    get() = saveState
    set(value) { saveState = value }

/** type */
fun i_2.b(type: NavType<*>) { this.type = type }

/** NavType's companion: the argument types */
object S_2 {
    /**
     * IntType carries a non-null Int and StringType a nullable String, matching the declared types
     * of these fields.
     */
    @JvmField val b: NavType<Int> = NavType.IntType
    @JvmField val j: NavType<String?> = NavType.StringType
}
