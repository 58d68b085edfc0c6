package app.identity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.nav.NavigationController

/** The identity picker under the name and the (modifier, composer, changed) form the route contents call it by. */
object IdentityScreens {
    @JvmStatic
    fun IdentityHomeScreen(navController: NavigationController, modifier: Modifier?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { app.identity.IdentityHomeScreen(navController) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
