// Joins (I10): the names NotificationSettingsPanel, NotificationToggleHandler and ClearCacheCoroutine use on the profile page.
package app.profile

import android.content.Context
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

/** One notification switch row: the page's SwitchRow. */
@Composable
fun SwitchItem(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    SwitchRow(title, checked, onCheckedChange)

/**
 * The cache clearing block that CacheCleaner.java holds (it stays out of the build): deletes the
 * cache directory and the code cache directory; a failure is ignored.
 */
fun ClearCacheTask(context: Context): suspend CoroutineScope.() -> Unit = {
    try {
        context.cacheDir?.let { deleteRecursively(it) }
        context.codeCacheDir?.let { deleteRecursively(it) }
    } catch (e: Exception) {
        // Failures while clearing the cache are ignored.
    }
}

/** The toast a notification switch shows when it changes: the page's showToggleToast. */
fun onNotificationSettingChanged(context: Context, name: String, enabled: Boolean) =
    showToggleToast(context, name, enabled)

/** The divider of the profile's setting rows (SettingsContentLambda). */
@Composable
fun Divider() = androidx.compose.material3.HorizontalDivider(color = DividerColor)

/** The logout button's icon (ActionButtonContent kind 4, R8 icon getter t0.c_2.I). */
fun t0.c_2.I(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.Logout
