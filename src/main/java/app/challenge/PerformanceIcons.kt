package app.challenge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Contents of the performance header's buttons: back, the target dialog, and history. */
object PerformanceIcons {
    val leadingIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
    val toggleIcon: @Composable () -> Unit = { Icon(Icons.Filled.Flag, null) }
    val trailingIcon: @Composable () -> Unit = { Icon(Icons.Filled.History, null) }
}
