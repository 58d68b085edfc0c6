/*
 * Lays out the profile home screen as one vertical column: function shortcuts, account actions,
 * notification and appearance toggles, optional customer-library and finance menus, cache and app
 * info, and a logout button. The caller owns every dialog flag, settings state and the cache size.
 * This composable reads those values and passes lambdas that set them or call save, navigation and
 * cache helpers. No dialog is drawn here; the buttons only set their MutableState flags to true.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.brisatra.app.data.remote.api.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location.LocationPermissions
import permissions.PermissionManager

@Composable
internal fun HomeScreenContent(
    navController: NavHostController,
    showChangePasswordDialog: MutableState<Boolean>,
    showSwitchIdentityDialog: MutableState<Boolean>,
    context: Context,
    notificationsEnabled: MutableState<Boolean>,
    preferences: SharedPreferences,
    soundEnabled: MutableState<Boolean>,
    vibrationEnabled: MutableState<Boolean>,
    darkModeEnabled: MutableState<Boolean>,
    profileState: State<UserProfile?>,
    cacheSize: MutableState<Long>,
    scope: CoroutineScope,
    showLogoutDialog: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each shortcut forwards navController to a matching open helper, so this composable does
        // no navigation of its own.
        CommonFunctionsSection(
            onProject = { openProjects(navController) },
            onFinance = { openFinance(navController) },
            onWarehouse = { openWarehouse(navController) },
            onSchedule = { openSchedule(navController) },
            onApproval = { openApproval(navController) }
        )

        // remember keeps one lambda instance for each dialog trigger across recompositions. With
        // no keys, each lambda stays bound to the MutableState passed on the first composition.
        // The support lambda is rebuilt on every recomposition.
        AccountSection(
            remember { { showChangePasswordDialog.value = true } },
            remember { { showSwitchIdentityDialog.value = true } },
            { contactSupport(context) }
        )

        // Toggles receive the current values. Each callback hands the preferences, context,
        // matching MutableState and new value to its save helper, and the switch shows whatever
        // that state holds on the next recomposition.
        SettingsSection(
            notificationsEnabled.value,
            { enabled -> saveNotificationsEnabled(preferences, context, notificationsEnabled, enabled) },
            soundEnabled.value,
            { enabled -> saveSoundEnabled(preferences, context, soundEnabled, enabled) },
            vibrationEnabled.value,
            { enabled -> saveVibrationEnabled(preferences, context, vibrationEnabled, enabled) },
            darkModeEnabled.value,
            { enabled -> saveDarkModeEnabled(preferences, context, darkModeEnabled, enabled) }
        )

        // Only roles allowed to manage the customer library see this section
        if (profileState.value?.role in PermissionManager.customerAdminRoles) {
            Column {
                Text(
                    "客户库管理",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = SectionTitleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(CardCornerRadius),
                    color = CardBackground,
                    border = BorderStroke(1.dp, CardBorderColor)
                ) {
                    CustomerLibraryMenu(navController)
                }
            }
        }

        // Shown when the user can either view or audit finance; the check runs again on each
        // recomposition rather than being remembered.
        if (LocationPermissions.canViewFinance() || LocationPermissions.canAuditFinance()) {
            Column {
                Text(
                    "财务中心",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = SectionTitleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(CardCornerRadius),
                    color = CardBackground,
                    border = BorderStroke(1.dp, CardBorderColor)
                ) {
                    FinanceCenterMenu(navController)
                }
            }
        }

        // Bytes are divided by 1024 twice: 1,572,864 bytes gives 1536 KB and 1.5 MB, shown as "1.5
        // MB"; 2,048 bytes shows "2 KB"; 500 bytes is under 1 KB and shows "0 KB".
        val cacheSizeKb = cacheSize.value.toDouble() / 1024
        val cacheSizeMb = cacheSizeKb / 1024
        val cacheDisplay = when {
            // String.format uses the default locale, so the decimal separator follows the device
            // setting.
            cacheSizeMb >= 1.0 -> String.format("%.1f MB", cacheSizeMb)
            cacheSizeKb >= 1.0 -> String.format("%.0f KB", cacheSizeKb)
            else -> "0 KB"
        }

        OtherSection(
            cacheSize = cacheDisplay,
            onCheckUpdate = { checkForUpdate(context) },
            onAbout = { openAbout(context) },
            onClearCache = {
                scope.launch {
                    clearAppCache(context)
                    cacheSize.value = 0L
                }
            }
        )

        // Only raises the logout confirmation flag; the logout itself is left to whatever observes
        // showLogoutDialog.
        OutlinedButton(
            onClick = remember { { showLogoutDialog.value = true } },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(CardCornerRadius),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = LogoutButtonBackground,
                contentColor = DangerColor
            ),
            border = BorderStroke(1.dp, DangerColor.copy(alpha = 0.3f))
        ) {
            LogoutButtonLabel()
        }

        // The version label is a fixed string, not read from package info.
        Text(
            "版本 v1.2.0",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = HintTextColor,
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
    }
}
