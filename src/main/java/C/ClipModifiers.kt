package C

import androidx.navigation.NavHostController
import navigation.navigateToLogin

/** The login navigation under the name LogoutNavigationTask calls it by. */
object ClipModifiers {
    @JvmStatic
    fun navigateToLogin(navController: NavHostController) = navController.navigateToLogin()
}
