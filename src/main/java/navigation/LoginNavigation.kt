package navigation

import androidx.navigation.NavHostController

/** Back to the login page with the whole back stack cleared (logout, expired or kicked-out session). */
fun NavHostController.navigateToLogin() {
    navigate("login") {
        popUpTo(graph.id) { inclusive = true }
        launchSingleTop = true
    }
}
