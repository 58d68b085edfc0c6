@file:Suppress("UNCHECKED_CAST")

package app.routes

import C3.G_2
import androidx.navigation.NavOptionsBuilder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The finance_home route's effect for a user with neither finance access: leave for the business
 * home, taking finance_home off the back stack (NavBuilderAction 2). It never suspends, so the
 * completion slot is unused.
 */
class ComposableSingletons(
    val nav: G_2,
    completion: Continuation<Any?>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        nav.navigate("dashboard", NavBuilderAction.NAVIGATE_FINANCE_HOME as NavOptionsBuilder.() -> Unit)
        return Unit
    }
}
