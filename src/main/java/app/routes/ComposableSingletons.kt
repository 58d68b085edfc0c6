package app.routes

import C3.G_2
import C3.l
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The effect route finance_home runs without finance or cost access: it leaves for the business
 * home, taking finance_home off the back stack (NavBuilderAction kind 2). Only from finance_home on top: a
 * logout clears the access while the page, already left for login, is still drawn.
 */
class ComposableSingletons(
    @JvmField val nav: G_2,
    @JvmField val completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (nav.currentDestination?.route == "finance_home") nav.l("dashboard", NavBuilderAction.NAVIGATE_FINANCE_HOME)
        return Unit
    }
}
