/*
 * Wraps the dashboard menu as a three-argument content lambda that either skips recomposition or
 * calls DashboardComponents.DashboardMenu with the stored controller and both flags.
 */
package app.dashboard2

import kotlin.jvm.internal.Lambda
import app.nav.NavigationController
import app.lambda.Composer

class LazyItemLambda(
    @JvmField val state: NavigationController,
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean
) : Lambda<Any?>(3),
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        scope: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Skips only when the masked change bits equal 16 and the composer allows skipping. For
        // example, changed = 16 gives 16 and can skip, while changed = 17 gives 17 and always
        // renders.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            DashboardComponents.DashboardMenu(
                state,
                firstFlag,
                secondFlag,
                composer,
                8
            )
        }
        return Unit
    }
}
