/*
 * Keeps a NavigationController and the expanded and enabled flags, and on each invoke of this
 * composable two-argument function passes them, in that order, to DashboardMenu.
 */
package app.dashboard2

import androidx.compose.runtime.Composable
import app.nav.NavigationController
import kotlin.jvm.internal.Lambda

internal class StateToggleContent(
    private val state: NavigationController,
    private val expanded: Boolean,
    private val enabled: Boolean
) : Lambda<Unit>(2), @Composable (Any?, Any?) -> Unit {
    @Composable
    override operator fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        DashboardMenu(state, expanded, enabled)
    }
}
