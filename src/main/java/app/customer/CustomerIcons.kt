package app.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Content of the notification button in the customer header. */
object CustomerIcons {
    val icon: @Composable () -> Unit = { Icon(Icons.Filled.Notifications, "通知") }
}
