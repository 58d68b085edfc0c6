// Joins: the navigation options of NavRouteAction 27 (to identity_picker): one copy of the picker on top.
package app.ui.common

import androidx.navigation.NavOptionsBuilder

object IdentityPickerNavOptions {
    @JvmField val instance: (NavOptionsBuilder) -> Any? = { it.launchSingleTop = true }
}
