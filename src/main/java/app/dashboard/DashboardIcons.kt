/*
 * Supplies a reusable composable that draws a back arrow, mirrored in right-to-left layouts.
 */
package app.dashboard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Content of the customer-analysis back button. */
object DashboardIcons {
    /**
     * The string argument is the icon's content description, read by screen readers.
     */
    val icon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
}
