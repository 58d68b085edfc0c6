// Joins: the names NotificationSettingsPanel, NotificationToggleHandler and ClearCacheCoroutine use on the profile page.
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

/**
 * SettingRow in its compiled form (icon, title, the two colours packed, the trailing content, the
 * tap, then the composer arguments), as its restart lambda ButtonInvoker calls it: runs the page's
 * SettingRow with that composer; bit 4 of default means no trailing content (the chevron).
 */
fun SettingRow(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    title: String,
    containerColor: Long,
    iconTint: Long,
    trailing: (androidx.compose.runtime.Composer, Int) -> Unit,
    onClick: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    default: Int
) {
    val content: @Composable () -> Unit = {
        SettingRow(
            icon, title, androidx.compose.ui.graphics.Color(containerColor.toULong()), androidx.compose.ui.graphics.Color(iconTint.toULong()),
            if (default and 16 != 0) null else trailing as @Composable () -> Unit, onClick
        )
    }
    (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, 1)
}
