package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.auth.LoginViewModel
import app.nav.NavigationController
import app.ui.border.BorderBuilder

// SwitchingLambda's kind 27 (the restart lambda of the login screen, route "login"), moved out of the R8 merge, which stays
// out for its other kinds: the login screen's compiled form hands it to its restart scope, and the kind calls it.
class LoginScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                BorderBuilder.LoginScreen(
                    this.first as NavigationController,
                    this.second as LoginViewModel,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
