package app.ui.border;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;
import app.auth.LoginViewModel;

/**
 * Calls the login page (BorderBuilder.LoginPage) as compiled code calls a composable, with the composer of the restart group
 * that BorderBuilder.LoginScreen opens: a call that Kotlin source can only write through a lambda, which would open a
 * restart group of its own.
 */
final class LoginPageCall {
    private LoginPageCall() {
    }

    static void draw(NavHostController nav, LoginViewModel vm, Composer composer, int changed) {
        BorderBuilder.INSTANCE.LoginPage(nav, vm, composer, changed);
    }
}
