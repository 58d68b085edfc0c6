package app.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Provides the credential input labels. */
object CredentialFieldContent {
    /** Labels the default username input. */
    val usernameField: @Composable () -> Unit = {
        Text(
            text = "\u7528\u6237\u540d",
        )
    }
    /** Labels the default password input. */
    val passwordField: @Composable () -> Unit = {
        Text(
            text = "\u5bc6\u7801",
        )
    }
}
